// Stand-in for the host framework's z/OS property group manager, kept in memory.
package com.ibm.ftt.properties.zos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.IPropertyGroupContainer;

/**
 * Keeps one property group container per system name.
 */
public class ZOSPropertyGroupManager {

	/**
	 * Any unseen system name, null included, gets a new empty container that is kept for later
	 * calls.
	 */
	private static final ZOSPropertyGroupManager manager = new ZOSPropertyGroupManager();

	private final Map<String, IPropertyGroupContainer> containers = new HashMap<String, IPropertyGroupContainer>();

	public static ZOSPropertyGroupManager getZOSPropertyGroupManager() {
		return manager;
	}

	public synchronized IPropertyGroupContainer getPropertyGroupContainer(String systemName) {
		return containers.computeIfAbsent(systemName, name -> new IPropertyGroupContainer() {
			private final List<IPropertyGroup> groups = new ArrayList<IPropertyGroup>();

			public List<IPropertyGroup> getPropertyGroups() {
				return groups;
			}

			public void deletePropertyGroup(IPropertyGroup group) {
				groups.remove(group);
			}
		});
	}
}
