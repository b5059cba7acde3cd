// Stand-in for the host framework's z/OS project.
package com.ibm.ftt.projects.zos.zoslogical;

import com.ibm.ftt.projects.core.logical.IRemoteProject;

public interface ILZOSProject extends IRemoteProject {
}
