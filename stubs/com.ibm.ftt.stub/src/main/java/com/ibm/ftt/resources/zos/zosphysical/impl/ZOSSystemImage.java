// Stand-in for the host framework's z/OS system image, connected while its MVS files subsystem is.
package com.ibm.ftt.resources.zos.zosphysical.impl;

import org.eclipse.core.runtime.PlatformObject;

import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IResourceRoot;
import com.ibm.ftt.resources.core.physicalfactory.PhysicalSystemRegistryFactory;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;

/**
 * Registers itself in the physical system registry when built; takes name and connection state
 * from the subsystem; setters store values.
 */
public class ZOSSystemImage extends PlatformObject implements IOSImage {

	/** The registry type of z/OS system images. */
	public static final int TYPE = 2;

	private final MVSFileSubSystem subSystem;
	protected int hostConfigurationType;
	protected boolean ignoreConnectRequests;
	protected boolean rootStale;

	public ZOSSystemImage(MVSFileSubSystem subSystem) {
		this.subSystem = subSystem;
		PhysicalSystemRegistryFactory.getSingleton().add(this, TYPE);
	}

	public String getName() {
		return subSystem.getHost().getAliasName();
	}

	public boolean isConnected() {
		return subSystem.isConnected();
	}

	public void setHostConfigurationType(int type) {
		hostConfigurationType = type;
	}

	public IResourceRoot getRoot() {
		return stale -> rootStale = stale;
	}

	public void setIgnoreConnectRequests(boolean ignore) {
		ignoreConnectRequests = ignore;
	}
}
