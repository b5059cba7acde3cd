// Stand-in for the host framework's root of a system's resources.
package com.ibm.ftt.resources.core.physical;

public interface IResourceRoot {
	void setStale(boolean stale);
}
