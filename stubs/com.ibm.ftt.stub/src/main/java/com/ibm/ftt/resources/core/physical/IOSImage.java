// Stand-in for the host framework's system image.
package com.ibm.ftt.resources.core.physical;

public interface IOSImage extends IPhysicalResource {
	boolean isConnected();
	void setHostConfigurationType(int type);
	IResourceRoot getRoot();
}
