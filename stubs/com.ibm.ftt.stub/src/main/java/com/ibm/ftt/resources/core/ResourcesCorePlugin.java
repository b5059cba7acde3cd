// Stand-in for the host framework's resources core plug-in.
package com.ibm.ftt.resources.core;

import com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory;

public class ResourcesCorePlugin {

	public static Object getLogicalProjectRegistry() {
		return LogicalProjectRegistryFactory.getSingleton();
	}
}
