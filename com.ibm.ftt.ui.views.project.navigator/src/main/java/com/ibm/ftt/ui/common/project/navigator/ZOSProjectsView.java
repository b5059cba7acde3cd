package com.ibm.ftt.ui.common.project.navigator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import com.ibm.ftt.projects.core.logical.ILogicalResource;

/**
 * The z/OS Projects view: a tree of the workspace root's z/OS projects and MVS projects. The
 * viewer is the view's selection provider; its content provider is disposed with it.
 */
public class ZOSProjectsView extends ViewPart {

	private TreeViewer viewer;

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new MVSTreeContentProvider());
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof IResource) {
					return ((IResource) element).getName();
				}
				return element instanceof ILogicalResource ? ((ILogicalResource) element).getName() : super.getText(element);
			}
		});
		viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		getSite().setSelectionProvider(viewer);
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
