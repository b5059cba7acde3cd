// Stand-in for the host framework's physical system registry, kept in memory.
package com.ibm.ftt.resources.core.physicalfactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.ftt.resources.core.physical.IOSImage;

/**
 * The registry of system images by name and type; a system image adds itself when created.
 */
public class PhysicalSystemRegistryFactory {

	private static final PhysicalSystemRegistryFactory registry = new PhysicalSystemRegistryFactory();

	private final List<Object[]> systems = new CopyOnWriteArrayList<Object[]>();

	public static PhysicalSystemRegistryFactory getSingleton() {
		return registry;
	}

	public void add(IOSImage system, int type) {
		systems.add(new Object[] { system, type });
	}

	/**
	 * @return the system of that type whose name matches, ignoring case, or null
	 */
	public IOSImage find(String name, int type) {
		for (Object[] entry : systems) {
			IOSImage system = (IOSImage) entry[0];
			if ((Integer) entry[1] == type && system.getName().equalsIgnoreCase(name)) {
				return system;
			}
		}
		return null;
	}
}
