// Stand-in for the Eclipse Remote System Explorer (RSE) view input provider.
package org.eclipse.rse.core.model;

public interface ISystemViewInputProvider {
}
