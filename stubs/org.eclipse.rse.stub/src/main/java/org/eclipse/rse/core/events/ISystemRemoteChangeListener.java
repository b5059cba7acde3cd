// Stand-in for the Eclipse Remote System Explorer (RSE) remote resource listener.
package org.eclipse.rse.core.events;

public interface ISystemRemoteChangeListener {
	void systemRemoteResourceChanged(ISystemRemoteChangeEvent event);
}
