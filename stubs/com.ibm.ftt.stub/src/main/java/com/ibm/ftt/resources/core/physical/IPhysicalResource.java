// Stand-in for the host framework's physical (host) resource.
package com.ibm.ftt.resources.core.physical;

import org.eclipse.core.runtime.IAdaptable;

public interface IPhysicalResource extends IAdaptable {
	String getName();
}
