// Stand-in for the host framework's adapter factory of physical resources.
package com.ibm.ftt.projects.view.core;

import com.ibm.ftt.resources.core.physical.IPhysicalResource;

public class PBResourceSystemViewAdapterFactory extends PBProjectNavigatorSystemViewAdapterFactory {

	protected Class<?> adaptedType() {
		return IPhysicalResource.class;
	}
}
