// Stand-in for the Eclipse Remote System Explorer (RSE) adapter helpers.
package org.eclipse.rse.ui.view;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.Viewer;

public class SystemAdapterHelpers {

	/**
	 * @return the element's view adapter, told of the viewer, or null when it has none
	 */
	public static ISystemViewElementAdapter getViewAdapter(Object element, Viewer viewer) {
		ISystemViewElementAdapter adapter = Adapters.adapt(element, ISystemViewElementAdapter.class);
		if (adapter != null) {
			adapter.setViewer(viewer);
		}
		return adapter;
	}
}
