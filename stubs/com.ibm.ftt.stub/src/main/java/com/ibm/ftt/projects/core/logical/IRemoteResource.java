// Stand-in for the host framework's remote resource.
package com.ibm.ftt.projects.core.logical;

import com.ibm.ftt.resources.core.physical.IOSImage;

public interface IRemoteResource extends ILogicalResource {

	/** Whether a resource is bound to the host. */
	interface State {
		boolean isOnline();
	}

	State getState();
	IOSImage getSystem();
}
