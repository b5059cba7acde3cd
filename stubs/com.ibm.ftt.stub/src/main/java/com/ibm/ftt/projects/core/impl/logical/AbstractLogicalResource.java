// Stand-in for the host framework's logical resource base, kept in memory.
package com.ibm.ftt.projects.core.impl.logical;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.PlatformObject;

import com.ibm.ftt.projects.core.logical.ILogicalResource;
import com.ibm.ftt.projects.core.logical.IRemoteResource;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;

/**
 * A named logical resource. It joins its logical parent's children when it is created, may be
 * bound to a physical (host) resource and may be mirrored by a workspace (EFS) resource.
 */
public abstract class AbstractLogicalResource extends PlatformObject implements ILogicalResource {

	private final String name;
	private final Object parent;
	private final IPhysicalResource physicalResource;
	private final IResource efsResource;
	private final List<ILogicalResource> children = new ArrayList<ILogicalResource>();
	private boolean efsResourceStale;

	protected AbstractLogicalResource(String name, Object parent, IPhysicalResource physicalResource, IResource efsResource) {
		this.name = name;
		this.parent = parent;
		this.physicalResource = physicalResource;
		this.efsResource = efsResource;
		if (parent instanceof AbstractLogicalResource) {
			((AbstractLogicalResource) parent).children.add(this);
		}
	}

	public String getName() {
		return name;
	}

	public Object getLogicalParent() {
		return parent;
	}

	public IPhysicalResource getPhysicalResource() {
		return physicalResource;
	}

	public IResource getEFSResource() {
		return efsResource;
	}

	public List<ILogicalResource> getChildren() {
		return new ArrayList<ILogicalResource>(children);
	}

	public IAdaptable[] members() {
		return children.toArray(new IAdaptable[children.size()]);
	}

	/**
	 * Online when this resource or one of its children is bound to a physical resource.
	 */
	public IRemoteResource.State getState() {
		return () -> physicalResource != null || children.stream().anyMatch(c -> ((AbstractLogicalResource) c).getState().isOnline());
	}

	/**
	 * @return the system this resource is bound to, or its logical parent's
	 */
	public IOSImage getSystem() {
		if (physicalResource instanceof IOSImage) {
			return (IOSImage) physicalResource;
		}
		return parent instanceof AbstractLogicalResource ? ((AbstractLogicalResource) parent).getSystem() : null;
	}

	public boolean isEFSResourceStale() {
		return efsResourceStale;
	}

	public void setEFSResourceStale(boolean stale) {
		efsResourceStale = stale;
	}
}
