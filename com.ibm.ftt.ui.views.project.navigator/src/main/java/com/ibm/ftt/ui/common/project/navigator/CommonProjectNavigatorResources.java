/*
 * Holds the navigator's translatable texts in public static fields. Once the class loads, NLS
 * fills them from the properties bundle named by BUNDLE_NAME, each key going to the field of the
 * same name. The error dialogs shown on connect and project processing take their titles and
 * messages from these fields.
 */
package com.ibm.ftt.ui.common.project.navigator;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable texts of the z/OS Projects navigator.
 */
public class CommonProjectNavigatorResources extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.ftt.ui.common.project.navigator.CommonProjectNavigatorResources"; //$NON-NLS-1$

	public static String host_based_project_error_title;
	public static String host_based_project_processing_error;
	public static String STACK_TEXT;
	public static String CONFIGURATION_FILE_PROCESSING_ERROR_TITLE;
	public static String CONFIGURATION_FILE_PROCESSING_ERROR_MSG;
	public static String SYSTEM_CONNECT_PROCESSING_ERROR_TITLE;
	public static String SYSTEM_CONNECT_PROCESSING_ERROR_MSG;

	static {
		NLS.initializeMessages(BUNDLE_NAME, CommonProjectNavigatorResources.class);
	}
}
