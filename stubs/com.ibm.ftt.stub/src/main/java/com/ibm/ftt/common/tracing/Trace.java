// Stand-in for the host framework's tracing: prints when the plug-in's debug option "<id>/debug" is on.
package com.ibm.ftt.common.tracing;

import org.eclipse.core.runtime.Platform;

public class Trace {

	public static void trace(Object source, String pluginId, int level, String message) {
		trace(source, pluginId, level, message, null);
	}

	public static void trace(Object source, String pluginId, int level, String message, Throwable exception) {
		if ("true".equalsIgnoreCase(Platform.getDebugOption(pluginId + "/debug"))) { //$NON-NLS-1$ //$NON-NLS-2$
			System.out.println("[" + level + "] " + source.getClass().getName() + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (exception != null) {
				exception.printStackTrace(System.out);
			}
		}
	}
}
