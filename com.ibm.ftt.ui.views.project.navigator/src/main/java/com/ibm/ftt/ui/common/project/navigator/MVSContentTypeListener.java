package com.ibm.ftt.ui.common.project.navigator;

import org.eclipse.core.runtime.content.IContentTypeManager.ContentTypeChangeEvent;
import org.eclipse.core.runtime.content.IContentTypeManager.IContentTypeChangeListener;

import com.ibm.ftt.projects.core.events.LogicalEvent;

/**
 * Refreshes the whole tree when content types change, so labels and icons follow them.
 */
public class MVSContentTypeListener implements IContentTypeChangeListener {

	private final MVSTreeContentProvider provider;

	public MVSContentTypeListener(MVSTreeContentProvider provider) {
		this.provider = provider;
	}

	public void contentTypeChanged(ContentTypeChangeEvent event) {
		provider.logicalChange(new LogicalEvent(null, null, 10));
	}
}
