// Stand-in for the Eclipse Remote System Explorer (RSE) system resource event.
package org.eclipse.rse.core.events;

public interface ISystemResourceChangeEvent {
	Object getSource();
	Object getParent();
	int getType();
}
