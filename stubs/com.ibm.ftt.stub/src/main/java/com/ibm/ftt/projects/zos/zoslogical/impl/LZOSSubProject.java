// Stand-in for the host framework's z/OS sub-project.
package com.ibm.ftt.projects.zos.zoslogical.impl;

import org.eclipse.core.resources.IResource;

import com.ibm.ftt.projects.core.impl.logical.AbstractLogicalSubProject;
import com.ibm.ftt.resources.core.physical.IOSImage;

public class LZOSSubProject extends AbstractLogicalSubProject {

	public LZOSSubProject(String name, Object project, IOSImage system, IResource efsResource) {
		super(name, project, system, efsResource);
	}
}
