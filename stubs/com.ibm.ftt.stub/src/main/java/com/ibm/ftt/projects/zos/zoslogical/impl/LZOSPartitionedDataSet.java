// Stand-in for the host framework's z/OS partitioned data set (PDS).
package com.ibm.ftt.projects.zos.zoslogical.impl;

import org.eclipse.core.resources.IResource;

import com.ibm.ftt.projects.core.events.LogicalEvent;
import com.ibm.ftt.projects.core.impl.logical.AbstractLogicalResource;
import com.ibm.ftt.projects.core.logical.ILogicalContainer;
import com.ibm.ftt.projects.core.logical.ILogicalSubProject;
import com.ibm.ftt.projects.core.logical.IRemoteResource;
import com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory;
import com.ibm.ftt.resources.zos.model.IScrollable;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

/**
 * A PDS of a sub-project: online when bound to its data set on the host, offline without one.
 */
public class LZOSPartitionedDataSet extends AbstractLogicalResource implements ILogicalContainer, IRemoteResource, IScrollable {

	private String startShownName = ""; //$NON-NLS-1$
	protected boolean select;
	protected boolean refreshing;

	public LZOSPartitionedDataSet(String name, ILogicalSubProject subProject, ZOSPartitionedDataSet dataSet, IResource efsFolder) {
		super(name, subProject, dataSet, efsFolder);
	}

	public ILogicalSubProject getSubProject() {
		return (ILogicalSubProject) getLogicalParent();
	}

	public boolean isMigrated() {
		return getPhysicalResource() != null && ((ZOSPartitionedDataSet) getPhysicalResource()).isMigrated();
	}

	public String getStartShownName() {
		return startShownName;
	}

	public void setStartShownName(String name) {
		startShownName = name;
	}

	public boolean isSelect() {
		return select;
	}

	/**
	 * Asks the tree, through the logical registry, to reveal and select the member.
	 */
	public void fireSelect(Object member) {
		LogicalProjectRegistryFactory.getSingleton().fireLogicalEvent(new LogicalEvent(member, this, 8));
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}
}
