// Stand-in for the Eclipse Remote System Explorer (RSE) remote resource event.
package org.eclipse.rse.core.events;

public interface ISystemRemoteChangeEvent {
	int getEventType();
	Object getResource();
	Object getResourceParent();
}
