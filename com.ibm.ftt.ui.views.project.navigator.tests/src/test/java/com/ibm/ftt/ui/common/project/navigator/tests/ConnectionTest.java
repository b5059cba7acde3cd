/*
 * Drives the MVS file subsystem through connect and disconnect while the z/OS Projects view is
 * open. It checks the effects in the tree, in the EFS stale flags, in error dialogs, in the RSE
 * table view and in each system's property groups. Each test builds logical projects, sub-projects
 * and partitioned data sets in memory, registers them through the shared logical registry and
 * expands them with labels() before it connects or disconnects. errorDialog queues a runnable that
 * records and closes the dialog an action opens. connectFailing first makes the registry report a
 * configuration file error.
 */
package com.ibm.ftt.ui.common.project.navigator.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.ui.view.SystemTableViewPart;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import com.ibm.ftt.projects.core.impl.HostBasedProjectException;
import com.ibm.ftt.projects.core.impl.ProjectDefinitionException;
import com.ibm.ftt.projects.core.logical.ILogicalResource;
import com.ibm.ftt.projects.eclipse.eclipselogical.LProject;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSPartitionedDataSet;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.IPropertyGroupContainer;
import com.ibm.ftt.properties.zos.ZOSPropertyGroupManager;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.ui.common.project.navigator.CommonProjectNavigatorResources;

/** System connect and disconnect. */
class ConnectionTest extends NavigatorTestCase {

	/** A sub-project whose staleness level a test reads. */
	static class Sub extends LZOSSubProject {
		/**
		 * Builds a sub-project of the given project on the given system image; the tests use
		 * SYSTEM1 and SYSTEM2 to tell the disconnected system from the other one.
		 */
		Sub(String name, Object project, Image system) {
			super(name, project, system, null);
		}

		/**
		 * Exposes the inherited staleness level; the disconnect test expects 2 for a sub-project
		 * on the disconnected system and 0 for one on the system that stays connected.
		 */
		int getStalenessLevel() {
			return stalenessLevel;
		}
	}

	/**
	 * Creates an online PDS under the sub-project, backed by the same-named folder of the EFS
	 * project when one is given, and sets its EFS stale flag; with a null project the PDS has no
	 * workspace folder, like D under the collapsed sub-project.
	 */
	LZOSPartitionedDataSet pds(String name, Sub sub, IProject efsProject, boolean stale) {
		LZOSPartitionedDataSet pds = new LZOSPartitionedDataSet(name, sub, new ZOSPartitionedDataSet(name, false),
				efsProject == null ? null : efsProject.getFolder(name));
		pds.setEFSResourceStale(stale);
		return pds;
	}

	@Test
	void connectReexpandsRefreshesStaleFolderOnceAndRefreshesAll() throws Exception {
		// SYS1 is connected before the tree is built, so the connect under test is the second one,
		// made over an existing tree.
		SS1.connect();
		IProject efs = project("EFS", false, true);
		ZProject zp = register(new ZProject("ZP", null));
		// Only SUB gets expanded by labels below; SUB2 is never expanded and must still be
		// collapsed after the connect.
		Sub sub = new Sub("SUB", zp, SYSTEM1), collapsed = new Sub("SUB2", zp, SYSTEM1);
		pds("D", collapsed, null, false);
		// B and C are stale and A is not, and all three share the EFS project; the test expects a
		// single refresh job for that project rather than one per stale folder, and all three
		// flags cleared afterwards.
		LZOSPartitionedDataSet a = pds("A", sub, efs, false), b = pds("B", sub, efs, true), c = pds("C", sub, efs, true);
		labels("ZP", "SUB");
		// Writes the file through java.nio, outside the workspace API, so the workspace only sees
		// it after the refresh job has run.
		Files.createFile(efs.getLocation().append("NEW").toFile().toPath());
		// An MVS-nature project created after the tree was built; it can only appear in the roots
		// through the refresh that connect does.
		project("MVS", true, true);
		List<Job> jobs = new ArrayList<Job>();
		// Collects only the EFS refresh jobs scheduled during the connect; the listener is removed
		// right after, so jobs from other steps are not counted.
		JobChangeAdapter listener = new JobChangeAdapter() {
			public void scheduled(IJobChangeEvent event) {
				if (event.getJob().getName().startsWith("Refresh EFS Resource")) {
					jobs.add(event.getJob());
				}
			}
		};
		Job.getJobManager().addJobChangeListener(listener);
		SS1.connect();
		Job.getJobManager().removeJobChangeListener(listener);

		assertEquals(1, jobs.size());
		assertEquals("Refresh EFS Resource EFS", jobs.get(0).getName());
		assertTrue(jobs.get(0).getRule() != null);
		// Waits for the job to finish, so the existence check on NEW sees its result.
		jobs.get(0).join();
		assertTrue(efs.getFile("NEW").exists());
		assertFalse(a.isEFSResourceStale() || b.isEFSResourceStale() || c.isEFSResourceStale());
		// SUB was expanded before the connect and is expected to be expanded again after the
		// refresh.
		assertTrue(viewer.getExpandedState(sub));
		assertFalse(viewer.getExpandedState(collapsed));
		assertEquals(List.of("ZP", "MVS"), labels());
	}

	/** Fires the event and returns the title and the texts of the error dialog it opened, closing it. */
	String[] errorDialog(Runnable action) {
		// Slot 0 takes the shell title and slot 1 the label texts; both stay null if no error
		// dialog shell is open when the queued runnable runs.
		String[] seen = new String[2];
		ErrorDialog.AUTOMATED_MODE = false; // the test harness turns dialogs off
		// Queued before the action: if the action opens the modal dialog and blocks in its event
		// loop, this runnable runs there, records the dialog and closes it, and the action can
		// then return.
		Display.getCurrent().asyncExec(() -> {
			for (Shell shell : Display.getCurrent().getShells()) {
				if (shell.getData() instanceof ErrorDialog) {
					seen[0] = shell.getText();
					seen[1] = texts(shell);
					((ErrorDialog) shell.getData()).close();
				}
			}
		});
		action.run();
		// Dialogs are turned back off as soon as the action returns, so the rest of the test runs
		// with the harness setting.
		ErrorDialog.AUTOMATED_MODE = true;
		// Runs the queued runnable in case the action returned without blocking in a dialog.
		pump();
		return seen;
	}

	/**
	 * Walks the control tree depth first and appends each Label's text followed by a newline;
	 * other leaf controls add nothing. For example, a shell holding Label "A" and a Composite with
	 * Label "B" gives "A\nB\n".
	 */
	static String texts(Composite composite) {
		String texts = "";
		for (Control control : composite.getChildren()) {
			texts += control instanceof Label ? ((Label) control).getText() + "\n" : control instanceof Composite ? texts((Composite) control) : "";
		}
		return texts;
	}

	/**
	 * Disconnects first, so each call starts from a disconnected SYS1. It then makes the registry
	 * report the given error and returns what the dialog opened by connect showed.
	 */
	String[] connectFailing(Exception error) {
		SS1.disconnect();
		registry.setConfigurationFileError(error);
		return errorDialog(SS1::connect);
	}

	@Test
	void connectFailuresOpenAnErrorDialogForTheirStep() {
		IStatus status = new Status(IStatus.ERROR, "test", "bad definition");
		// Both project exception types carry the same status; each is expected to open the
		// host-based project dialog, with the status message in its text.
		for (Exception e : new Exception[] { new HostBasedProjectException(status), new ProjectDefinitionException(status) }) {
			String[] dialog = connectFailing(e);
			assertEquals(CommonProjectNavigatorResources.host_based_project_error_title, dialog[0]);
			assertTrue(dialog[1].contains(CommonProjectNavigatorResources.host_based_project_processing_error));
			assertTrue(dialog[1].contains("bad definition"));
		}

		// Any other exception is expected to open the configuration file dialog, with the
		// exception's message in its text.
		String[] dialog = connectFailing(new IllegalArgumentException("unreadable file"));
		assertEquals(CommonProjectNavigatorResources.CONFIGURATION_FILE_PROCESSING_ERROR_TITLE, dialog[0]);
		assertTrue(dialog[1].contains(CommonProjectNavigatorResources.CONFIGURATION_FILE_PROCESSING_ERROR_MSG));
		assertTrue(dialog[1].contains("unreadable file"));

		// Clears the configuration error so connect gets past that step, then registers a project
		// whose getChildren throws, which is expected to open the system-connect dialog.
		SS1.disconnect();
		registry.setConfigurationFileError(null);
		new Sub("SUB", register(new ZProject("ZP", null) {
			public List<ILogicalResource> getChildren() {
				throw new IllegalStateException();
			}
		}), SYSTEM1);
		dialog = errorDialog(SS1::connect);
		assertEquals(CommonProjectNavigatorResources.SYSTEM_CONNECT_PROCESSING_ERROR_TITLE, dialog[0]);
		assertTrue(dialog[1].contains(CommonProjectNavigatorResources.SYSTEM_CONNECT_PROCESSING_ERROR_MSG));
		// Cuts the text at the exception name and splits it into lines; the last line must be a
		// MVSTreeContentProvider frame and no JUnit frame may appear, so the shown trace ends at
		// the provider's frames.
		String[] detail = dialog[1].substring(dialog[1].indexOf("java.lang.IllegalStateException")).trim().split("\n");
		assertTrue(detail[detail.length - 1].contains("MVSTreeContentProvider."));
		assertFalse(dialog[1].contains("org.junit"));
	}

	@Test
	void disconnectDropsTheSystemsProjectsConnectionsViewAndGroups() throws Exception {
		SS1.connect();
		SS2.connect();
		// Both roots start not stale, so the asserts below can tell that only SYSTEM1's root turns
		// stale on disconnect.
		SYSTEM1.getRoot().setStale(false);
		SYSTEM2.getRoot().setStale(false);
		Sub sub1 = new Sub("SUB1", register(new ZProject("ZP1", null)), SYSTEM1);
		Sub sub2 = new Sub("SUB2", register(new ZProject("ZP2", null)), SYSTEM2);
		IProject efs = project("EFS", false, true);
		LZOSPartitionedDataSet pds1 = pds("USER.ONE", sub1, efs, false), pds2 = pds("USER.TWO", sub2, efs, false);
		// Host-based projects named for SYS1 and SYS2; only HB1 is expected to leave the roots
		// when SYS1 disconnects, while the offline MVS project stays.
		register(new ZProject("HB1", "SYS1"));
		register(new ZProject("HB2", "SYS2"));
		register(new LProject(project("wdz_offline_OFF", true, true)));
		labels("ZP1", "SUB1");
		labels("ZP2", "SUB2");
		// Two property groups whose single method returns true and false; on disconnect only the
		// true one is expected to leave SYS1's container, and SYS2's container keeps both.
		IPropertyGroup hostBased = () -> true, local = () -> false;
		for (String system : new String[] { "SYS1", "SYS2" }) {
			ZOSPropertyGroupManager.getZOSPropertyGroupManager().getPropertyGroupContainer(system).getPropertyGroups().addAll(List.of(hostBased, local));
		}
		// The RSE table view shows SYS2's data set; disconnecting SYS1 must leave that input in
		// place.
		Viewer table = ((SystemTableViewPart) page.showView("org.eclipse.rse.ui.view.systemTableView")).getViewer();
		table.setInput(pds2);

		IHost sys2 = () -> "SYS2";
		// Events for SS2 and for a foreign subsystem on SYS2 are fired before SYS1 disconnects;
		// the asserts then check that none of SYS2's state changed.
		rse.fireEvent(new SystemResourceChangeEvent(SS2, 90, null));
		rse.fireEvent(new SystemResourceChangeEvent(new ISubSystem() {
			public String getName() {
				return "other";
			}

			public boolean isConnected() {
				return false;
			}

			public String getConfigurationId() {
				return "other.files";
			}

			public IHost getHost() {
				return sys2;
			}
		}, 90, null));
		SS1.disconnect();
		pump();

		// HB1 is gone from the roots, while ZP1 stays even though its sub-project is on SYS1.
		assertEquals(List.of("ZP1", "ZP2", "HB2", "wdz_offline_OFF"), labels());
		assertEquals(2, sub1.getStalenessLevel());
		assertTrue(pds1.isEFSResourceStale());
		assertFalse(viewer.getExpandedState(sub1));
		assertEquals(0, sub2.getStalenessLevel());
		assertFalse(pds2.isEFSResourceStale());
		assertTrue(viewer.getExpandedState(sub2));
		assertEquals(pds2, table.getInput());
		IPropertyGroupContainer groups1 = ZOSPropertyGroupManager.getZOSPropertyGroupManager().getPropertyGroupContainer("SYS1");
		assertEquals(List.of(local), groups1.getPropertyGroups());
		assertEquals(List.of(hostBased, local), ZOSPropertyGroupManager.getZOSPropertyGroupManager().getPropertyGroupContainer("SYS2").getPropertyGroups());
		assertTrue(SYSTEM1.isRootStale());
		assertFalse(SYSTEM2.isRootStale());
		assertEquals(0, SYSTEM1.getHostConfigurationType());

		// Reconnects and shows SUB1, which is on SYS1, in the table; the next disconnect is
		// expected to clear the table's input.
		SS1.connect();
		table.setInput(sub1);
		SS1.disconnect();
		assertEquals(null, table.getInput());
		// Empties both containers of the groups the test added; the view's teardown does not touch
		// property groups.
		groups1.getPropertyGroups().clear();
		ZOSPropertyGroupManager.getZOSPropertyGroupManager().getPropertyGroupContainer("SYS2").getPropertyGroups().clear();
	}
}
