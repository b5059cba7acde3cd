// Stand-in for the host framework's system view adapter of logical and physical resources.
package com.ibm.ftt.projects.view.core;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.ISystemViewInputProvider;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;

import com.ibm.ftt.projects.core.logical.ILogicalContainer;
import com.ibm.ftt.projects.core.logical.ILogicalResource;
import com.ibm.ftt.resources.core.physical.IContainer;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/**
 * Children are a container's members. A logical resource's absolute name is its logical path, the
 * names from its top-level parent down joined by "/"; a physical resource's is its name.
 */
class SystemViewAdapter implements ISystemViewElementAdapter, ISystemRemoteElementAdapter {

	protected Shell shell;
	protected Viewer viewer;
	protected ISystemViewInputProvider input;

	public Object[] getChildren(IAdaptable element, IProgressMonitor monitor) {
		if (element instanceof ILogicalContainer) {
			return ((ILogicalContainer) element).members();
		}
		return element instanceof IContainer ? ((IContainer) element).members() : new Object[0];
	}

	public String getAbsoluteName(Object element) {
		if (element instanceof ILogicalResource) {
			Object parent = ((ILogicalResource) element).getLogicalParent();
			String name = ((ILogicalResource) element).getName();
			return parent instanceof ILogicalResource ? getAbsoluteName(parent) + "/" + name : name; //$NON-NLS-1$
		}
		return element instanceof IPhysicalResource ? ((IPhysicalResource) element).getName() : null;
	}

	public void setShell(Shell shell) {
		this.shell = shell;
	}

	public void setViewer(Viewer viewer) {
		this.viewer = viewer;
	}

	public void setInput(ISystemViewInputProvider input) {
		this.input = input;
	}
}
