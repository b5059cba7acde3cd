// Stand-in for the host framework's z/OS partitioned data set on the host.
package com.ibm.ftt.resources.zos.zosphysical.impl;

import org.eclipse.core.runtime.PlatformObject;

import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;

public class ZOSPartitionedDataSet extends PlatformObject implements IZOSDataSet {

	private final String name;
	private final boolean migrated;
	protected boolean gettingChildren;

	public ZOSPartitionedDataSet(String name, boolean migrated) {
		this.name = name;
		this.migrated = migrated;
	}

	public String getName() {
		return name;
	}

	public boolean isMigrated() {
		return migrated;
	}

	/** Marks the start of a member fetch. */
	public void startGetChildren() {
		gettingChildren = true;
	}

	/** Marks the end of a member fetch. */
	public void endGetChildren() {
		gettingChildren = false;
	}
}
