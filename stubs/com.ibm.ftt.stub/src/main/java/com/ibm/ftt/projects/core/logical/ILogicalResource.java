// Stand-in for the host framework's logical resource.
package com.ibm.ftt.projects.core.logical;

import org.eclipse.core.runtime.IAdaptable;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

public interface ILogicalResource extends IAdaptable {
	String getName();
	Object getLogicalParent();
	IPhysicalResource getPhysicalResource();
}
