// Stand-in for the Eclipse Remote System Explorer (RSE) remote systems table view.
package org.eclipse.rse.internal.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows the children of its input, as its system view adapter gives them, in a table.
 */
public class SystemTableViewPart extends ViewPart {

	private TableViewer viewer;

	public void createPartControl(Composite parent) {
		viewer = new TableViewer(parent);
		viewer.setContentProvider((IStructuredContentProvider) input -> SystemAdapterHelpers.getViewAdapter(input, viewer)
				.getChildren((IAdaptable) input, new NullProgressMonitor()));
	}

	public Viewer getViewer() {
		return viewer;
	}

	public void setTitle(String title) {
		super.setTitle(title);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
