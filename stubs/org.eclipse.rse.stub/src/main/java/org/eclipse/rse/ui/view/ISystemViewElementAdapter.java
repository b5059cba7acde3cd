// Stand-in for the Eclipse Remote System Explorer (RSE) view element adapter.
package org.eclipse.rse.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.ISystemViewInputProvider;
import org.eclipse.swt.widgets.Shell;

public interface ISystemViewElementAdapter {
	Object[] getChildren(IAdaptable element, IProgressMonitor monitor);
	void setShell(Shell shell);
	void setViewer(Viewer viewer);
	void setInput(ISystemViewInputProvider input);
}
