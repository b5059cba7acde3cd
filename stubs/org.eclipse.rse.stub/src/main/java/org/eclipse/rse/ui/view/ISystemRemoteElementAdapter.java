// Stand-in for the Eclipse Remote System Explorer (RSE) remote element adapter.
package org.eclipse.rse.ui.view;

public interface ISystemRemoteElementAdapter {
	String getAbsoluteName(Object element);
}
