// Stand-in for the host framework's logical project registry, kept in memory.
package com.ibm.ftt.projects.core.logicalfactory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.rse.core.subsystems.ISubSystem;

import com.ibm.ftt.projects.core.events.ILogicalChangeListener;
import com.ibm.ftt.projects.core.events.LogicalEvent;
import com.ibm.ftt.projects.core.impl.HostBasedProjectException;
import com.ibm.ftt.projects.core.impl.ProjectDefinitionException;
import com.ibm.ftt.projects.core.logical.ILogicalProjectRegistry;
import com.ibm.ftt.projects.core.logical.IRemoteProject;
import com.ibm.ftt.resources.core.physical.IContainer;

public class LogicalProjectRegistryFactory {

	private static final ILogicalProjectRegistry registry = new Registry();

	public static ILogicalProjectRegistry getSingleton() {
		return registry;
	}

	private static class Registry implements ILogicalProjectRegistry {

		private final List<Object> projects = new CopyOnWriteArrayList<Object>();
		private final List<ILogicalChangeListener> listeners = new CopyOnWriteArrayList<ILogicalChangeListener>();
		private final Set<ISubSystem> visited = new HashSet<ISubSystem>();
		private Exception configurationFileError;

		public Object[] getProjects() {
			return projects.toArray();
		}

		public void addLogicalEventChangeListener(ILogicalChangeListener listener) {
			listeners.add(listener);
		}

		public void removeLogicalEventChangeListener(ILogicalChangeListener listener) {
			listeners.remove(listener);
		}

		public void fireLogicalEvent(LogicalEvent event) {
			if (event.getParent() == this && event.getChangeType() == 1) {
				projects.add(event.getSource());
			} else if (event.getParent() == this && event.getChangeType() == 2) {
				projects.remove(event.getSource());
			}
			for (ILogicalChangeListener listener : listeners) {
				listener.logicalChange(event);
			}
		}

		public void checkForConfigurationFiles(Object subSystem) throws HostBasedProjectException, ProjectDefinitionException {
			if (visited.add((ISubSystem) subSystem) && configurationFileError != null) {
				if (configurationFileError instanceof HostBasedProjectException) {
					throw (HostBasedProjectException) configurationFileError;
				} else if (configurationFileError instanceof ProjectDefinitionException) {
					throw (ProjectDefinitionException) configurationFileError;
				}
				throw (RuntimeException) configurationFileError;
			}
		}

		public void setConfigurationFileError(Exception error) {
			configurationFileError = error;
		}

		public void markSystemAsNotVisited(ISubSystem subSystem) {
			visited.remove(subSystem);
		}

		public IContainer findHidden(String name) {
			for (Object project : projects) {
				if (project instanceof IContainer && project instanceof IRemoteProject && !((IRemoteProject) project).getState().isOnline()
						&& ((IRemoteProject) project).getName().equals(name)) {
					return (IContainer) project;
				}
			}
			return null;
		}
	}
}
