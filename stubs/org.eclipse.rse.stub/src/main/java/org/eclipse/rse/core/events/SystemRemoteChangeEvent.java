// Stand-in for the Eclipse Remote System Explorer (RSE) remote resource event.
package org.eclipse.rse.core.events;

/**
 * Holds the event type, resource and parent given at construction.
 */
public class SystemRemoteChangeEvent implements ISystemRemoteChangeEvent {

	private final int eventType;
	private final Object resource;
	private final Object resourceParent;

	public SystemRemoteChangeEvent(int eventType, Object resource, Object resourceParent) {
		this.eventType = eventType;
		this.resource = resource;
		this.resourceParent = resourceParent;
	}

	public int getEventType() {
		return eventType;
	}

	public Object getResource() {
		return resource;
	}

	public Object getResourceParent() {
		return resourceParent;
	}
}
