// Stand-in for the host framework's logical file system utilities.
package com.ibm.ftt.projects.core.impl.filesystem;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

import com.ibm.ftt.projects.core.impl.logical.AbstractLogicalResource;
import com.ibm.ftt.projects.core.logical.ILogicalContainer;
import com.ibm.ftt.projects.core.logical.ILogicalResource;
import com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory;

/**
 * Maps workspace (EFS) resources to the registered logical resources that they mirror.
 */
public class LogicalFSUtils {

	/**
	 * @return whether the resource is, or lies inside, the EFS mirror of a logical resource
	 */
	public static boolean isLogicalFSResource(IResource resource) {
		for (IResource r = resource; r != null; r = r.getParent()) {
			if (getLogicalResource(r) != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the logical resource that the workspace resource mirrors, or null
	 */
	public static ILogicalResource getLogicalResource(IResource resource) {
		return find(LogicalProjectRegistryFactory.getSingleton().getProjects(), resource);
	}

	private static ILogicalResource find(Object[] elements, IResource resource) {
		for (Object element : elements) {
			if (element instanceof AbstractLogicalResource && resource.equals(((AbstractLogicalResource) element).getEFSResource())) {
				return (ILogicalResource) element;
			}
			if (element instanceof ILogicalContainer) {
				IAdaptable[] members = ((ILogicalContainer) element).members();
				ILogicalResource found = find(members, resource);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
