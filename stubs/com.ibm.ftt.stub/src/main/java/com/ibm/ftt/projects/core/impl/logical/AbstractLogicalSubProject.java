// Stand-in for the host framework's logical sub-project base, kept in memory.
package com.ibm.ftt.projects.core.impl.logical;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

import com.ibm.ftt.projects.core.logical.ILogicalResource;
import com.ibm.ftt.projects.core.logical.ILogicalSubProject;
import com.ibm.ftt.resources.core.physical.IOSImage;

/**
 * A sub-project on one system (online), or mirrored by a workspace project (offline).
 */
public abstract class AbstractLogicalSubProject extends AbstractLogicalResource implements ILogicalSubProject {

	protected int stalenessLevel;

	protected AbstractLogicalSubProject(String name, Object parent, IOSImage system, IResource efsResource) {
		super(name, parent, system, efsResource);
	}

	public IOSImage[] getSystems() {
		return getSystem() != null ? new IOSImage[] { getSystem() } : null;
	}

	public void setStalenessLevel(int level) {
		stalenessLevel = level;
	}

	/**
	 * Drops the ties of the sub-project's children to their host copies: their EFS mirrors are
	 * stale until the system is connected again.
	 */
	public void releasePhysicalConnections() {
		for (ILogicalResource child : getChildren()) {
			if (((AbstractLogicalResource) child).getEFSResource() != null) {
				((AbstractLogicalResource) child).setEFSResourceStale(true);
			}
		}
	}

	public IProject getOfflineSubProject() {
		return getEFSResource() instanceof IProject ? (IProject) getEFSResource() : null;
	}
}
