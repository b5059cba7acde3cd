// Stand-in for the host framework's scrollable member list.
package com.ibm.ftt.resources.zos.model;

public interface IScrollable {
	String getStartShownName();
	void setStartShownName(String name);
	boolean isSelect();
	void fireSelect(Object member);
	void setRefreshing(boolean refreshing);
}
