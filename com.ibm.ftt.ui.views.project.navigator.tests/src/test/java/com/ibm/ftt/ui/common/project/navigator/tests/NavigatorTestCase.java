package com.ibm.ftt.ui.common.project.navigator.tests;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.internal.core.model.SystemRegistry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import com.ibm.ftt.projects.core.events.LogicalEvent;
import com.ibm.ftt.projects.core.impl.logical.AbstractLogicalResource;
import com.ibm.ftt.projects.core.impl.logical.AbstractRemoteProject;
import com.ibm.ftt.projects.core.logical.ILogicalProjectRegistry;
import com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSDataSetMember;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSProject;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import com.ibm.ftt.ui.common.project.navigator.MVSTreeContentProvider;

/**
 * Opens the z/OS Projects view before each test and closes it after, dropping the projects that
 * the test registered or created.
 */
abstract class NavigatorTestCase {

	static final String VIEW_ID = "com.ibm.ftt.ui.views.project.navigator.view";
	static final String NATURE = "com.ibm.ftt.ui.views.project.navigator.offline";

	static final MVSFileSubSystem SS1 = new MVSFileSubSystem(() -> "SYS1"), SS2 = new MVSFileSubSystem(() -> "SYS2");
	static final Image SYSTEM1 = new Image(SS1), SYSTEM2 = new Image(SS2);

	final ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
	final SystemRegistry rse = RSECorePlugin.getTheSystemRegistry();
	final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
	IWorkbenchPage page;
	IViewPart view;
	TreeViewer viewer;
	MVSTreeContentProvider provider;

	/** A system image whose root's stale flag and host configuration type a test reads. */
	static class Image extends ZOSSystemImage {
		Image(MVSFileSubSystem subSystem) {
			super(subSystem);
		}

		boolean isRootStale() {
			return rootStale;
		}

		int getHostConfigurationType() {
			return hostConfigurationType;
		}
	}

	/** A z/OS project; host-based when it names a host. */
	static class ZProject extends AbstractRemoteProject implements ILZOSProject {
		ZProject(String name, String hostName) {
			super(name, hostName);
		}
	}

	/** A PDS member, named with its extension. */
	static class Member extends AbstractLogicalResource implements ILZOSDataSetMember {
		String name;

		Member(String name, Object pds, IResource efsFile) {
			super(name, pds, null, efsFile);
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getNameWithoutExtension() {
			return name.substring(0, name.indexOf('.'));
		}
	}

	@BeforeEach
	void openView() throws Exception {
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		view = page.showView(VIEW_ID);
		viewer = (TreeViewer) view.getSite().getSelectionProvider();
		provider = (MVSTreeContentProvider) viewer.getContentProvider();
	}

	@AfterEach
	void closeView() throws CoreException {
		page.hideView(view);
		for (Object project : registry.getProjects()) {
			registry.fireLogicalEvent(new LogicalEvent(project, registry, 2));
		}
		for (IProject project : root.getProjects()) {
			project.delete(true, null);
		}
		registry.setConfigurationFileError(null);
		pump();
	}

	/** Registers a project with the logical registry, as an added event with the registry as parent. */
	<T> T register(T project) {
		registry.fireLogicalEvent(new LogicalEvent(project, registry, 1));
		pump();
		return project;
	}

	IProject project(String name, boolean mvsNature, boolean open) throws CoreException {
		IProject project = root.getProject(name);
		project.create(null);
		project.open(null);
		if (mvsNature) {
			IProjectDescription description = project.getDescription();
			description.setNatureIds(new String[] { NATURE });
			project.setDescription(description, IResource.AVOID_NATURE_CONFIG, null);
		}
		if (!open) {
			project.close(null);
		}
		return project;
	}

	/** Runs what was posted to the UI thread. */
	static void pump() {
		Display display = Display.getCurrent();
		while (display.readAndDispatch()) {
		}
	}

	/** Runs what was posted to the UI thread until the condition holds, for 5 s at most. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			pump();
			Thread.sleep(25);
		}
	}

	/** The labels of the tree's items under the item of that label path, or of the roots. */
	List<String> labels(String... path) {
		TreeItem[] items = viewer.getTree().getItems();
		for (String label : path) {
			for (TreeItem item : items) {
				if (item.getText().equals(label)) {
					item.setExpanded(true);
					viewer.expandToLevel(item.getData(), 1);
					items = item.getItems();
					break;
				}
			}
		}
		List<String> labels = new ArrayList<String>();
		for (TreeItem item : items) {
			labels.add(item.getText());
		}
		return labels;
	}

	static Object field(Object object, String name) throws Exception {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
