/*
 * Checks the view's life cycle: it starts with the workspace root as input and follows RSE and
 * logical registry events while open. On close it is expected to leave the RSE resource and remote
 * listener lists and the logical registry's listener list, and to stop its manager. Private fields
 * are read by reflection through field().
 */
package com.ibm.ftt.ui.common.project.navigator.tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.junit.jupiter.api.Test;

/** Start and life cycle. */
class StartTest extends NavigatorTestCase {

	@Test
	void viewShowsRegistryEventsUntilClosed() throws Exception {
		assertSame(root, viewer.getInput());
		project("MVS1", true, true);
		// The new MVS project shows up only after an event of type 82 from the RSE registry.
		assertFalse(labels().contains("MVS1"));
		rse.fireEvent(new SystemResourceChangeEvent(rse, 82, null));
		assertEquals(List.of("MVS1"), labels());

		register(new ZProject("ZP1", null));
		assertEquals(List.of("MVS1", "ZP1"), labels());

		Object manager = field(provider, "fManager");
		assertTrue((Boolean) field(manager, "running"));
		page.hideView(view);
		assertFalse(((List<?>) field(rse, "resourceListeners")).contains(provider));
		assertFalse(((List<?>) field(rse, "remoteListeners")).contains(provider));
		assertFalse(((List<?>) field(registry, "listeners")).contains(provider));
		assertFalse((Boolean) field(manager, "running"));
	}
}
