// Stand-in for the Eclipse Remote System Explorer (RSE) core plug-in.
package org.eclipse.rse.core;

import org.eclipse.rse.internal.core.model.SystemRegistry;

public class RSECorePlugin {

	private static final SystemRegistry registry = new SystemRegistry();

	/**
	 * @return the one system registry
	 */
	public static SystemRegistry getTheSystemRegistry() {
		return registry;
	}
}
