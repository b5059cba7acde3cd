// Stand-in for the Eclipse Remote System Explorer (RSE) empty list input.
package org.eclipse.rse.internal.ui.view;

import org.eclipse.rse.core.model.ISystemViewInputProvider;

public class SystemEmptyListAPIProviderImpl implements ISystemViewInputProvider {
}
