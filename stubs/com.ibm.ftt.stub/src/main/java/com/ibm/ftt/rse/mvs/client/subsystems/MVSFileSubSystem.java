// Stand-in for the host framework's MVS files subsystem: connecting and disconnecting fire the RSE events.
package com.ibm.ftt.rse.mvs.client.subsystems;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;

public class MVSFileSubSystem implements ISubSystem {

	private final IHost host;
	private boolean connected;

	public MVSFileSubSystem(IHost host) {
		this.host = host;
	}

	public String getName() {
		return "MVS Files"; //$NON-NLS-1$
	}

	public boolean isConnected() {
		return connected;
	}

	public String getConfigurationId() {
		return "ibm.mvs.files"; //$NON-NLS-1$
	}

	public IHost getHost() {
		return host;
	}

	/** Connects and tells the system registry that the subsystem is initialized (5724001). */
	public void connect() {
		connected = true;
		RSECorePlugin.getTheSystemRegistry().fireEvent(new SystemResourceChangeEvent(this, 5724001, null));
	}

	/** Disconnects and tells the system registry (90). */
	public void disconnect() {
		connected = false;
		RSECorePlugin.getTheSystemRegistry().fireEvent(new SystemResourceChangeEvent(this, 90, null));
	}
}
