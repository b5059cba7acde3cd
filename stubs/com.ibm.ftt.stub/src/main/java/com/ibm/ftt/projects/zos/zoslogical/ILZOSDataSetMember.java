// Stand-in for the host framework's z/OS data set member.
package com.ibm.ftt.projects.zos.zoslogical;

import com.ibm.ftt.projects.core.logical.ILogicalResource;

public interface ILZOSDataSetMember extends ILogicalResource {
	String getNameWithoutExtension();
}
