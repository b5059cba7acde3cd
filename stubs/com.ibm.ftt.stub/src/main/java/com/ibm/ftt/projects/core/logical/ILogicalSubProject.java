// Stand-in for the host framework's logical sub-project.
package com.ibm.ftt.projects.core.logical;

import java.util.List;

import org.eclipse.core.resources.IProject;

import com.ibm.ftt.resources.core.physical.IOSImage;

public interface ILogicalSubProject extends ILogicalContainer, IRemoteResource {
	List<ILogicalResource> getChildren();
	IOSImage[] getSystems();
	void setStalenessLevel(int level);
	void releasePhysicalConnections();
	IProject getOfflineSubProject();
}
