/*
 * Checks how the content provider builds the z/OS Projects tree: the roots, children and parents
 * of sub-projects, data sets and members, and the members of online and offline partitioned data
 * sets. Pds appends to calls each time the physical data set's fetch hooks or its own members()
 * run, and turns on its inherited select and refreshing flags. One test can then see the call
 * order and the refreshing flag reset once the members are shown.
 */
package com.ibm.ftt.ui.common.project.navigator.tests;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.junit.jupiter.api.Test;

import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSPartitionedDataSet;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

/** Tree roots, walking the tree, PDS members. */
class TreeTest extends NavigatorTestCase {

	/**
	 * Filled by every Pds of the test instance; the test clears it just before the calls it
	 * checks.
	 */
	final List<String> calls = new ArrayList<String>();

	/** An online PDS that records its member fetches, with select on. */
	class Pds extends LZOSPartitionedDataSet {
		Pds(String name, LZOSSubProject subProject) {
			super(name, subProject, new ZOSPartitionedDataSet(name, false) {
				public void startGetChildren() {
					calls.add("start");
				}

				public void endGetChildren() {
					calls.add("end");
				}
			}, null);
			select = true;
			refreshing = true;
		}

		boolean isRefreshing() {
			return refreshing;
		}

		/**
		 * Records each call, so the test can check that it runs between the start and end fetch
		 * hooks.
		 */
		public IAdaptable[] members() {
			calls.add("members");
			return super.members();
		}
	}

	@Test
	void rootListsZosProjectsFirstThenOpenMvsProjectsOnce() throws Exception {
		project("OPEN", true, true);
		// A closed MVS project and an open project without the nature are both expected to be left
		// out of the roots.
		project("CLOSED", true, false);
		project("PLAIN", false, true);
		ZProject zp = register(new ZProject("ZP", null));
		// Registering ZP twice is expected to show it only once.
		register(zp);
		viewer.refresh();
		assertEquals(List.of("ZP", "OPEN"), labels());
	}

	@Test
	void treeWalksSubProjectsContainersAndParents() {
		// SYS2 is disconnected, so the data set under SUB2 is expected to report no children even
		// though it is online.
		SS1.connect();
		SS2.disconnect();
		ZProject zp = register(new ZProject("ZP", null));
		LZOSSubProject sub = new LZOSSubProject("SUB", zp, SYSTEM1, null);
		// A member directly under the project; ZP's children are still expected to be only the two
		// sub-projects.
		new Member("README.txt", zp, null);
		LZOSPartitionedDataSet online = new LZOSPartitionedDataSet("USER.COBOL", sub, new ZOSPartitionedDataSet("USER.COBOL", false), null);
		LZOSPartitionedDataSet migrated = new LZOSPartitionedDataSet("USER.OLD", sub, new ZOSPartitionedDataSet("USER.OLD", true), null);
		Member member = new Member("A.cbl", online, null);
		LZOSPartitionedDataSet unreachable = new LZOSPartitionedDataSet("USER.SYS2", new LZOSSubProject("SUB2", zp, SYSTEM2, null),
				new ZOSPartitionedDataSet("USER.SYS2", false), null);

		assertEquals(List.of("SUB", "SUB2"), labels("ZP"));
		assertEquals(List.of("USER.COBOL", "USER.OLD"), labels("ZP", "SUB"));
		assertEquals(List.of("A.cbl"), labels("ZP", "SUB", "USER.COBOL"));
		assertSame(online, provider.getParent(member));
		assertSame(sub, provider.getParent(online));
		assertSame(zp, provider.getParent(sub));
		assertTrue(provider.hasChildren(online));
		assertTrue(provider.hasChildren(zp));
		assertFalse(provider.hasChildren(member));
		// The data set built with the migrated flag set is expected to report no children.
		assertFalse(provider.hasChildren(migrated));
		assertFalse(provider.hasChildren(unreachable));
	}

	@Test
	void onlinePdsWithStartNameGivesSortedMembersAndSelectsIt() {
		SS1.connect();
		ZProject zp = register(new ZProject("ZP", null));
		Pds pds = new Pds("USER.COBOL", new LZOSSubProject("SUB", zp, SYSTEM1, null));
		Member c = new Member("C.cbl", pds, null), a = new Member("A.cbl", pds, null), b = new Member("B.cbl", pds, null);
		labels("ZP", "SUB");
		// Start name B with members created as C, A, B: the tree is expected to show them sorted
		// by name, select B after pump and clear the start name.
		pds.setStartShownName("B");
		calls.clear();

		assertEquals(List.of("A.cbl", "B.cbl", "C.cbl"), labels("ZP", "SUB", "USER.COBOL"));
		pump();
		assertSame(b, ((IStructuredSelection) viewer.getSelection()).getFirstElement());
		assertEquals("", pds.getStartShownName());
		assertFalse(pds.isRefreshing());
		// The start hook, members and the end hook each ran once, in that order.
		assertEquals(List.of("start", "members", "end"), calls);
		// members and getChildren keep the creation order C, A, B; only the tree shows them
		// sorted.
		assertArrayEquals(new Object[] { c, a, b }, pds.members());
		assertArrayEquals(new Object[] { c, a, b }, provider.getChildren(pds));
	}

	@Test
	void offlinePdsGivesItsMembers() {
		// A data set with no physical data set, under a sub-project with no project or system; its
		// members are expected as children just as they are.
		LZOSPartitionedDataSet offline = new LZOSPartitionedDataSet("USER.COPY", new LZOSSubProject("SUB", null, null, null), null, null);
		Member m = new Member("M.cpy", offline, null);
		assertArrayEquals(new Object[] { m }, provider.getChildren(offline));
	}
}
