/*
 * Feeds logical events, a label provider change and a content type change into the open z/OS
 * Projects view and checks how the tree reacts. Each logical event goes through the shared
 * registry's fireLogicalEvent and is followed by pump, so updates posted to the UI thread have run
 * before the asserts. The tests build projects, sub-projects, data sets and members in memory,
 * expand them with labels(), and compare labels, expanded state and selection.
 */
package com.ibm.ftt.ui.common.project.navigator.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.junit.jupiter.api.Test;

import com.ibm.ftt.projects.core.events.LogicalEvent;
import com.ibm.ftt.projects.eclipse.eclipselogical.LProject;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSPartitionedDataSet;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

/** Logical events, label provider changes, content type changes. */
class LogicalEventsTest extends NavigatorTestCase {

	/**
	 * Drains the UI queue after firing; the tests pass the registry as parent for top-level
	 * sources, and null where the event needs no parent.
	 */
	void fire(Object source, Object parent, int type) {
		registry.fireLogicalEvent(new LogicalEvent(source, parent, type));
		pump();
	}

	@Test
	void logicalEventsChangeTheTree() throws Exception {
		SS1.connect();
		ZProject zp = register(new ZProject("ZP", null));
		assertEquals(List.of("ZP"), labels());
		LZOSSubProject s1 = new LZOSSubProject("S1", zp, SYSTEM1, null), s2 = new LZOSSubProject("S2", zp, SYSTEM1, null);
		boolean[] migrated = new boolean[1];
		LZOSPartitionedDataSet pds = new LZOSPartitionedDataSet("USER.COBOL", s1, new ZOSPartitionedDataSet("USER.COBOL", false) {
			public boolean isMigrated() {
				return migrated[0];
			}
		}, null);
		Member m = new Member("A.cbl", pds, null);

		labels("ZP");
		// ZP is collapsed and S3 is added without an event. The first event is expected to read
		// ZP's children afresh, S3 included. The second, fired once labels has expanded ZP, is
		// expected to drop S2.
		viewer.setExpandedState(zp, false);
		new LZOSSubProject("S3", zp, SYSTEM1, null);
		fire(s1, zp, 2);
		assertEquals(List.of("S1", "S2", "S3"), labels("ZP"));
		fire(s2, zp, 2);
		assertEquals(List.of("S1", "S3"), labels("ZP"));

		// Type 7 on the online PDS is expected to expand it; once the physical data set reports
		// migrated, type 4 is expected to collapse it.
		fire(pds, s1, 7);
		assertTrue(viewer.getExpandedState(pds));
		migrated[0] = true;
		fire(pds, s1, 4);
		assertFalse(viewer.getExpandedState(pds));
		// With every item collapsed, type 8 on the member is still expected to make it the
		// selection.
		viewer.collapseAll();
		fire(m, pds, 8);
		assertSame(m, ((IStructuredSelection) viewer.getSelection()).getFirstElement());

		// MVS is created without any event; only type 10, the same event MVSContentTypeListener
		// sends, brings it into the roots.
		project("MVS", true, true);
		fire(null, null, 10);
		assertEquals(List.of("ZP", "MVS"), labels());
		// Removing ZP through the model alone is expected to take it out of the roots once the UI
		// queue is drained.
		zp.remove();
		pump();
		assertEquals(List.of("MVS"), labels());
	}

	@Test
	void workspaceSourcesAreMappedOrDropped() throws Exception {
		ZProject zp = register(new ZProject("ZP", null));
		IFolder folder = project("EFS", false, true).getFolder("USER.COBOL");
		LZOSPartitionedDataSet pds = new LZOSPartitionedDataSet("USER.COBOL", new LZOSSubProject("SUB", zp, null, null), null, folder);
		Member m = new Member("A.cbl", pds, folder.getFile("A.cbl"));
		// A workspace file that no member maps to, and a project without the MVS nature, both
		// added under the registry, leave the roots unchanged; an LProject wrapping an MVS project
		// is added.
		fire(folder.getFile("B.cbl"), registry, 1);
		fire(project("PLAIN", false, true), registry, 1);
		assertEquals(List.of("ZP"), labels());
		fire(new LProject(project("MVS", true, true)), registry, 1);
		assertEquals(List.of("ZP", "MVS"), labels());
		// An event whose source is the workspace file A.cbl is expected to select the member
		// backed by that file.
		fire(folder.getFile("A.cbl"), null, 8);
		assertSame(m, ((IStructuredSelection) viewer.getSelection()).getFirstElement());
	}

	@Test
	void labelProviderChangeOfAnEfsFileRelabelsItsMember() throws Exception {
		IFolder folder = project("EFS", false, true).getFolder("USER.COBOL");
		ZProject zp = register(new ZProject("ZP", null));
		LZOSPartitionedDataSet pds = new LZOSPartitionedDataSet("USER.COBOL", new LZOSSubProject("SUB", zp, null, null), null, folder);
		Member m = new Member("A.cbl", pds, folder.getFile("A.cbl"));
		assertEquals(List.of("A.cbl"), labels("ZP", "SUB", "USER.COBOL"));
		// Renames the member without telling the viewer; the label change fired below names the
		// workspace file, not the member.
		m.name = "B.cbl";
		// fireLabelProviderChanged is protected in BaseLabelProvider, so it is reached by
		// reflection to send the event to the viewer's listeners.
		Method fire = BaseLabelProvider.class.getDeclaredMethod("fireLabelProviderChanged", LabelProviderChangedEvent.class);
		fire.setAccessible(true);
		fire.invoke(viewer.getLabelProvider(), new LabelProviderChangedEvent(viewer.getLabelProvider(), folder.getFile("A.cbl")));
		pump();
		assertEquals(List.of("B.cbl"), labels("ZP", "SUB", "USER.COBOL"));
	}

	@Test
	void contentTypeChangeRefreshesTheTree() throws Exception {
		project("MVS", true, true);
		// The MVS project is not listed until something refreshes the tree.
		assertFalse(labels().contains("MVS"));
		IContentType text = Platform.getContentTypeManager().getContentType("org.eclipse.core.runtime.text");
		// Adding a file extension to the text content type causes a content type change; the
		// refresh it leads to is not immediate, so the test polls for it.
		text.addFileSpec("zostest", IContentType.FILE_EXTENSION_SPEC);
		try {
			waitFor(() -> labels().contains("MVS"));
			assertEquals(List.of("MVS"), labels());
		} finally {
			// Removes the extension even when the check fails, because the content type manager is
			// platform-wide and later tests would see the change.
			text.removeFileSpec("zostest", IContentType.FILE_EXTENSION_SPEC);
		}
	}
}
