// Stand-in for the host framework's property group.
package com.ibm.ftt.properties;

public interface IPropertyGroup {
	boolean isHostBased();
}
