// Stand-in for the host framework's property group container.
package com.ibm.ftt.properties;

import java.util.List;

public interface IPropertyGroupContainer {

	/**
	 * @return the container's groups, a list that adding to adds a group
	 */
	List<IPropertyGroup> getPropertyGroups();

	void deletePropertyGroup(IPropertyGroup group);
}
