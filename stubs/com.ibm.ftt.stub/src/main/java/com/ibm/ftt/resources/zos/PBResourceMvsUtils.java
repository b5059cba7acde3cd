// Stand-in for the host framework's MVS resource utilities.
package com.ibm.ftt.resources.zos;

import org.eclipse.rse.core.subsystems.ISubSystem;

import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physicalfactory.PhysicalSystemRegistryFactory;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;

public class PBResourceMvsUtils {

	/**
	 * @return the z/OS system image of the subsystem's host, or null
	 */
	public static IOSImage findSystem(ISubSystem subSystem) {
		return PhysicalSystemRegistryFactory.getSingleton().find(subSystem.getHost().getAliasName(), ZOSSystemImage.TYPE);
	}
}
