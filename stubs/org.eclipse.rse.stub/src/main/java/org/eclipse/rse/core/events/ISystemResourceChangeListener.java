// Stand-in for the Eclipse Remote System Explorer (RSE) system resource listener.
package org.eclipse.rse.core.events;

public interface ISystemResourceChangeListener {
	void systemResourceChanged(ISystemResourceChangeEvent event);
}
