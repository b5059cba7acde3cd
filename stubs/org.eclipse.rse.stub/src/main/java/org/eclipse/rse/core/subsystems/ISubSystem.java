// Stand-in for the Eclipse Remote System Explorer (RSE) subsystem.
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.model.IHost;

public interface ISubSystem {
	String getName();
	boolean isConnected();
	String getConfigurationId();
	IHost getHost();
}
