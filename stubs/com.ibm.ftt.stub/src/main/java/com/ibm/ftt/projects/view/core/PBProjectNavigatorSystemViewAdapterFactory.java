// Stand-in for the host framework's adapter factory of logical resources.
package com.ibm.ftt.projects.view.core;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;

import com.ibm.ftt.projects.core.logical.ILogicalResource;

/**
 * Adapts each element of its type to a system view adapter of its own.
 */
public class PBProjectNavigatorSystemViewAdapterFactory implements IAdapterFactory {

	public void registerWithManager(IAdapterManager manager) {
		manager.registerAdapters(this, adaptedType());
	}

	protected Class<?> adaptedType() {
		return ILogicalResource.class;
	}

	public <T> T getAdapter(Object adaptableObject, Class<T> adapterType) {
		return adapterType.cast(new SystemViewAdapter());
	}

	public Class<?>[] getAdapterList() {
		return new Class<?>[] { ISystemViewElementAdapter.class, ISystemRemoteElementAdapter.class };
	}
}
