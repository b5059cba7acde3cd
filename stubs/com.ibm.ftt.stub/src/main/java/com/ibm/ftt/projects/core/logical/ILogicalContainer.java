// Stand-in for the host framework's logical container.
package com.ibm.ftt.projects.core.logical;

import org.eclipse.core.runtime.IAdaptable;

public interface ILogicalContainer extends ILogicalResource {
	IAdaptable[] members();
}
