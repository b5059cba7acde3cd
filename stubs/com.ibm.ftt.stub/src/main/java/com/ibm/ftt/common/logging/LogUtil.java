// Stand-in for the host framework's logging utility: writes to the Eclipse log.
package com.ibm.ftt.common.logging;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class LogUtil {

	public static void log(int severity, String message, String pluginId) {
		log(severity, message, pluginId, null);
	}

	public static void log(int severity, String message, String pluginId, Throwable exception) {
		Platform.getLog(LogUtil.class).log(new Status(severity, pluginId, message, exception));
	}
}
