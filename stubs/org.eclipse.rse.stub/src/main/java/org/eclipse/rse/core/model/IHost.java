// Stand-in for the Eclipse Remote System Explorer (RSE) host connection.
package org.eclipse.rse.core.model;

public interface IHost {
	String getAliasName();
}
