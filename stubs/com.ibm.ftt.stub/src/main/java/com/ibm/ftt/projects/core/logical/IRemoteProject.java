// Stand-in for the host framework's remote project.
package com.ibm.ftt.projects.core.logical;

import java.util.List;

public interface IRemoteProject extends ILogicalContainer {
	IRemoteResource.State getState();
	List<ILogicalResource> getChildren();
	void remove();
}
