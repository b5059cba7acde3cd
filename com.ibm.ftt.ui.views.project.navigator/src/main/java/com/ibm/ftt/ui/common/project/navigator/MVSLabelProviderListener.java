package com.ibm.ftt.ui.common.project.navigator;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;

import com.ibm.ftt.projects.core.events.LogicalEvent;
import com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory;

/**
 * Routes label provider changes to the tree as logical events: a label change (3) for each
 * changed element, or a full refresh (10) when the event names no element.
 */
public class MVSLabelProviderListener implements ILabelProviderListener {

	public void labelProviderChanged(LabelProviderChangedEvent event) {
		Object[] elements = event.getElements();
		if (elements == null) {
			LogicalProjectRegistryFactory.getSingleton().fireLogicalEvent(new LogicalEvent(null, null, 10));
			return;
		}
		for (int i = 0; i < elements.length; i++) {
			LogicalProjectRegistryFactory.getSingleton().fireLogicalEvent(new LogicalEvent(elements[i], null, 3));
		}
	}
}
