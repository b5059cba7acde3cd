// Stand-in for the host framework's logical event.
package com.ibm.ftt.projects.core.events;

public class LogicalEvent {

	private final Object source;
	private final Object parent;
	private final int changeType;

	public LogicalEvent(Object source, Object parent, int changeType) {
		this.source = source;
		this.parent = parent;
		this.changeType = changeType;
	}

	public Object getSource() {
		return source;
	}

	public Object getParent() {
		return parent;
	}

	public int getChangeType() {
		return changeType;
	}
}
