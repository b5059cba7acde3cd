// Stand-in for the Eclipse Remote System Explorer (RSE) system registry.
package org.eclipse.rse.internal.core.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.rse.core.events.ISystemRemoteChangeEvent;
import org.eclipse.rse.core.events.ISystemRemoteChangeListener;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;

/**
 * Holds the listeners for system resource and remote resource events and delivers events to them.
 */
public class SystemRegistry {

	private final List<ISystemResourceChangeListener> resourceListeners = new CopyOnWriteArrayList<ISystemResourceChangeListener>();
	private final List<ISystemRemoteChangeListener> remoteListeners = new CopyOnWriteArrayList<ISystemRemoteChangeListener>();

	public void addSystemResourceChangeListener(ISystemResourceChangeListener l) {
		resourceListeners.add(l);
	}

	public void removeSystemResourceChangeListener(ISystemResourceChangeListener l) {
		resourceListeners.remove(l);
	}

	public void addSystemRemoteChangeListener(ISystemRemoteChangeListener l) {
		remoteListeners.add(l);
	}

	public void removeSystemRemoteChangeListener(ISystemRemoteChangeListener l) {
		remoteListeners.remove(l);
	}

	/**
	 * Delivers a system resource event to every resource listener.
	 */
	public void fireEvent(ISystemResourceChangeEvent event) {
		for (ISystemResourceChangeListener l : resourceListeners) {
			l.systemResourceChanged(event);
		}
	}

	/**
	 * Delivers a remote resource event to every remote listener.
	 */
	public void fireRemoteResourceChangeEvent(ISystemRemoteChangeEvent event) {
		for (ISystemRemoteChangeListener l : remoteListeners) {
			l.systemRemoteResourceChanged(event);
		}
	}
}
