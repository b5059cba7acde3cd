// Stand-in for the host framework's project definition failure.
package com.ibm.ftt.projects.core.impl;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class ProjectDefinitionException extends CoreException {

	private static final long serialVersionUID = 1L;

	public ProjectDefinitionException(IStatus status) {
		super(status);
	}
}
