// Stand-in for the Eclipse Remote System Explorer (RSE) message shown as a tree node.
package org.eclipse.rse.core.model;

public class SystemMessageObject {
}
