/*
 * Sends RSE remote resource change events and system resource change events through the RSE system
 * registry and checks how the z/OS Projects tree follows them. remote and system each wrap one
 * kind of event and fire it straight away. The tests then compare tree labels, and in one case
 * count selection changes and toString calls, to see which elements were refreshed, added or
 * relabeled.
 */
package com.ibm.ftt.ui.common.project.navigator.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.rse.core.events.SystemRemoteChangeEvent;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.IHost;
import org.junit.jupiter.api.Test;

import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSPartitionedDataSet;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;

/** RSE remote resource events and system registry events. */
class RseEventsTest extends NavigatorTestCase {

	void remote(int type, Object resource, Object parent) {
		rse.fireRemoteResourceChangeEvent(new SystemRemoteChangeEvent(type, resource, parent));
	}

	void system(Object source, int type, Object parent) {
		rse.fireEvent(new SystemResourceChangeEvent(source, type, parent));
	}

	@Test
	void remoteEventsAddRemoveRefreshAndRelabel() throws Exception {
		ZProject zp = register(new ZProject("ZP", null));
		LZOSSubProject sub = new LZOSSubProject("SUB", zp, null, null);
		LZOSPartitionedDataSet pds = new LZOSPartitionedDataSet("USER.COBOL", sub, null, null);
		Member a = new Member("A.cbl", pds, null);
		// The sub-project is the tree input, so its data sets and any members created directly
		// under it are the roots.
		viewer.setInput(sub);
		labels("USER.COBOL");

		// The event adding B.cbl under the PDS is expected not to show it yet, while the one
		// adding NEW.cbl under the input shows it among the roots.
		remote(1, new Member("B.cbl", pds, null), pds);
		remote(1, new Member("NEW.cbl", sub, null), sub);
		assertEquals(List.of("USER.COBOL", "NEW.cbl"), labels());
		assertEquals(List.of("A.cbl"), labels("USER.COBOL"));

		// Type 4 naming the PDS under ZP, which is not its parent, changes nothing; named under
		// SUB, it refreshes the PDS and B.cbl appears.
		remote(4, pds, zp);
		assertEquals(List.of("A.cbl"), labels("USER.COBOL"));
		remote(4, pds, sub);
		assertEquals(List.of("A.cbl", "B.cbl"), labels("USER.COBOL"));

		a.name = "Z.cbl";
		remote(8, a, pds);
		assertEquals(List.of("Z.cbl", "B.cbl"), labels("USER.COBOL"));
		// While the viewer is busy, a job updates the label once it is free.
		Field busy = ColumnViewer.class.getDeclaredField("busy");
		busy.setAccessible(true);
		busy.set(viewer, true);
		a.name = "Y.cbl";
		remote(8, a, pds);
		busy.set(viewer, false);
		// Polls until the job has set the new label.
		waitFor(() -> labels("USER.COBOL").contains("Y.cbl"));
		assertEquals(List.of("Y.cbl", "B.cbl"), labels("USER.COBOL"));

		// A Vector source holding the member and its PDS is expected to drop only A.cbl from the
		// tree.
		remote(2, new Vector<Object>(List.of(a, pds)), pds);
		assertEquals(List.of("B.cbl"), labels("USER.COBOL"));

		// With the workspace root as input, a removal event for the still existing MVS project is
		// expected to leave ZP and MVS both listed.
		viewer.setInput(root);
		project("MVS", true, true);
		viewer.refresh();
		remote(2, root.getProject("MVS"), root);
		assertEquals(List.of("ZP", "MVS"), labels());
	}

	@Test
	void systemEventsRefreshWhatTheyName() throws Exception {
		// Counts selection change notifications; the refresh caused by the registry event below is
		// expected to fire exactly one.
		int[] selections = new int[1];
		viewer.addSelectionChangedListener(e -> selections[0]++);
		ZProject zp = register(new ZProject("ZP", null));
		project("MVS", true, true);
		// Type 82 with a null source or a workspace project as source leaves the roots alone; only
		// the RSE registry as source refreshes them and brings in MVS.
		system(null, 82, null);
		system(root.getProject("MVS"), 82, null);
		assertEquals(List.of("ZP"), labels());
		system(rse, 82, null);
		assertEquals(List.of("ZP", "MVS"), labels());
		assertEquals(1, selections[0]);

		// Each sub-project is added without its own event; type 83 on ZP, 84 with ZP as parent, 85
		// and 87 are each expected to bring the newest one into ZP's children.
		new LZOSSubProject("S1", zp, null, null);
		system(zp, 83, null);
		assertEquals(List.of("S1"), labels("ZP"));
		new LZOSSubProject("S2", zp, null, null);
		system(new Object(), 84, zp);
		assertEquals(List.of("S1", "S2"), labels("ZP"));
		new LZOSSubProject("S3", zp, null, null);
		system(zp, 85, null);
		assertEquals(List.of("S1", "S2", "S3"), labels("ZP"));
		new LZOSSubProject("S4", zp, null, null);
		system(zp, 87, null);
		assertEquals(List.of("S1", "S2", "S3", "S4"), labels("ZP"));

		project("MVS2", true, true);
		// An event whose parent is the workspace root refreshes the roots and shows MVS2.
		system(new Object(), 0, root);
		assertEquals(List.of("ZP", "MVS", "MVS2"), labels());

		// The refresh after an event whose parent is the input drops the added connection again,
		// so that it was added is seen from its label being asked for.
		int[] shown = new int[2];
		IHost host = new IHost() {
			public String getAliasName() {
				return "SYS9";
			}

			public String toString() {
				shown[0]++;
				return getAliasName();
			}
		};
		Object other = new Object() {
			public String toString() {
				shown[1]++;
				return "other";
			}
		};
		system(host, 50, rse);
		// While the workspace root is the input, the host's label is never asked for.
		assertEquals(0, shown[0]);
		viewer.setInput(rse);
		system(other, 53, rse);
		system(host, 53, rse);
		// With the RSE registry as input, the host's label is expected to be asked for, while the
		// plain object's never is.
		assertTrue(shown[0] > 0);
		assertEquals(0, shown[1]);
	}
}
