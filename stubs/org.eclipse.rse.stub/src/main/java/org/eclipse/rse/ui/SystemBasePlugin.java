// Stand-in for the Eclipse Remote System Explorer (RSE) UI plug-in's logging.
package org.eclipse.rse.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class SystemBasePlugin {

	public static void logWarning(String message) {
		log(IStatus.WARNING, message);
	}

	public static void logError(String message) {
		log(IStatus.ERROR, message);
	}

	private static void log(int severity, String message) {
		Platform.getLog(SystemBasePlugin.class).log(new Status(severity, "org.eclipse.rse.stub", message)); //$NON-NLS-1$
	}
}
