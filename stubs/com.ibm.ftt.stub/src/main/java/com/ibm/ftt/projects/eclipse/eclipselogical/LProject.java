// Stand-in for the host framework's logical view of a workspace project.
package com.ibm.ftt.projects.eclipse.eclipselogical;

import org.eclipse.core.resources.IProject;

public class LProject {

	private final Referent referent;

	public LProject(IProject project) {
		referent = new Referent(project);
	}

	public Referent getReferent() {
		return referent;
	}

	/** The physical project that a logical project refers to. */
	public static class Referent {

		private final IProject project;

		Referent(IProject project) {
			this.project = project;
		}

		public IProject getReferent() {
			return project;
		}
	}
}
