// Stand-in for the host framework's host-based project failure.
package com.ibm.ftt.projects.core.impl;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class HostBasedProjectException extends CoreException {

	private static final long serialVersionUID = 1L;

	public HostBasedProjectException(IStatus status) {
		super(status);
	}
}
