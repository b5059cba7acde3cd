// Stand-in for the host framework's z/OS data set.
package com.ibm.ftt.resources.zos.zosphysical;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

public interface IZOSDataSet extends IPhysicalResource {
	boolean isMigrated();
}
