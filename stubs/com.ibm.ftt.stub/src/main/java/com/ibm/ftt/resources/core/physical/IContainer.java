// Stand-in for the host framework's physical container.
package com.ibm.ftt.resources.core.physical;

import org.eclipse.core.runtime.IAdaptable;

public interface IContainer extends IPhysicalResource {
	IAdaptable[] members();
}
