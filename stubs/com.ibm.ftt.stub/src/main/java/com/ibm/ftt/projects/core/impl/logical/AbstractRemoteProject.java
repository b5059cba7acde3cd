// Stand-in for the host framework's remote project base, kept in memory.
package com.ibm.ftt.projects.core.impl.logical;

import com.ibm.ftt.projects.core.events.LogicalEvent;
import com.ibm.ftt.projects.core.logical.ILogicalProjectRegistry;
import com.ibm.ftt.projects.core.logical.IRemoteProject;
import com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory;
import com.ibm.ftt.resources.core.physical.IContainer;

/**
 * A top-level project. It is host-based when it is defined on a host, named by its host name.
 */
public abstract class AbstractRemoteProject extends AbstractLogicalResource implements IRemoteProject, IContainer {

	private final String hostName;

	protected AbstractRemoteProject(String name, String hostName) {
		super(name, null, null, null);
		this.hostName = hostName;
	}

	public boolean isHostBased() {
		return hostName != null;
	}

	public String getHostName() {
		return hostName;
	}

	/**
	 * Unregisters the project and tells the registry's listeners that it was removed.
	 */
	public void remove() {
		ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
		registry.fireLogicalEvent(new LogicalEvent(this, registry, 2));
	}
}
