// Stand-in for the host framework's property manager listener: the stand-in keeps no properties
// per logical resource, so a logical event leaves it nothing to update.
package com.ibm.ftt.projects.zos.core;

import com.ibm.ftt.projects.core.events.ILogicalChangeListener;
import com.ibm.ftt.projects.core.events.LogicalEvent;

public class LogicalPropertyManagerListener implements ILogicalChangeListener {

	public void logicalChange(LogicalEvent event) {
	}
}
