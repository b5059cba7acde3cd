// Stand-in for the host framework's logical change listener.
package com.ibm.ftt.projects.core.events;

public interface ILogicalChangeListener {
	void logicalChange(LogicalEvent event);
}
