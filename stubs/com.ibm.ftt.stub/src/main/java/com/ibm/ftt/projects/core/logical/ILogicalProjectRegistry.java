// Stand-in for the host framework's logical project registry.
package com.ibm.ftt.projects.core.logical;

import org.eclipse.rse.core.subsystems.ISubSystem;

import com.ibm.ftt.projects.core.events.ILogicalChangeListener;
import com.ibm.ftt.projects.core.events.LogicalEvent;
import com.ibm.ftt.projects.core.impl.HostBasedProjectException;
import com.ibm.ftt.projects.core.impl.ProjectDefinitionException;
import com.ibm.ftt.resources.core.physical.IContainer;

public interface ILogicalProjectRegistry {
	Object[] getProjects();
	void addLogicalEventChangeListener(ILogicalChangeListener listener);
	void removeLogicalEventChangeListener(ILogicalChangeListener listener);

	/**
	 * Delivers the event to every listener. A project added (1) or removed (2) with the registry
	 * as parent is registered or unregistered first.
	 */
	void fireLogicalEvent(LogicalEvent event);

	/**
	 * Checks the host's project configuration files once a system is visited.
	 */
	void checkForConfigurationFiles(Object subSystem) throws HostBasedProjectException, ProjectDefinitionException;

	/**
	 * Makes the next configuration file check of each system fail with the given exception; null
	 * lets it pass.
	 */
	void setConfigurationFileError(Exception error);

	void markSystemAsNotVisited(ISubSystem subSystem);
	IContainer findHidden(String name);
}
