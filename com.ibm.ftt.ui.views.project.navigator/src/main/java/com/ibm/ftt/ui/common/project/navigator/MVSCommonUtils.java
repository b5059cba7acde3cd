package com.ibm.ftt.ui.common.project.navigator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Helpers shared by the z/OS Projects navigator.
 */
public class MVSCommonUtils {

	/**
	 * The nature of workspace projects that the navigator shows as MVS projects.
	 */
	public static final String MVS_NATURE_ID = "com.ibm.ftt.ui.views.project.navigator.offline"; //$NON-NLS-1$

	/**
	 * @return true when the project is open and has the MVS nature; false otherwise, and when the
	 *         nature cannot be read
	 */
	public static boolean projectHasValidMVSNature(IProject project) {
		try {
			return project != null && project.isOpen() && project.hasNature(MVS_NATURE_ID);
		} catch (CoreException e) {
			return false;
		}
	}
}
