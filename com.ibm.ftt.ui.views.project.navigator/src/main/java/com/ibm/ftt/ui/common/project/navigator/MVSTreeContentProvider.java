/*
 * Supplies the children, parents and expandability of a navigator tree that shows z/OS logical
 * projects, their sub-projects and members alongside open workspace projects with a valid MVS
 * nature, and keeps a TreeViewer in step with change events. The constructor registers adapter
 * factories and subscribes this provider to RSE resource and remote-change events, logical project
 * events, artifact changes and content-type changes; dispose removes those subscriptions.
 * inputChanged stores the viewer in current_viewer, and the handlers reach the tree only through
 * that field, so inputChanged has to run before events arrive. Each handler maps an event type
 * number to add, remove, refresh, update, expand or collapse calls on the viewer. The connect and
 * disconnect handlers walk the registry's projects to expand, collapse, remove or mark stale the
 * nodes tied to the affected system.
 */
package com.ibm.ftt.ui.common.project.navigator;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.projects.core.events.ILogicalChangeListener;
import com.ibm.ftt.projects.core.events.LogicalEvent;
import com.ibm.ftt.projects.core.impl.HostBasedProjectException;
import com.ibm.ftt.projects.core.impl.ProjectDefinitionException;
import com.ibm.ftt.projects.core.impl.filesystem.LogicalFSUtils;
import com.ibm.ftt.projects.core.impl.logical.AbstractLogicalResource;
import com.ibm.ftt.projects.core.impl.logical.AbstractLogicalSubProject;
import com.ibm.ftt.projects.core.impl.logical.AbstractRemoteProject;
import com.ibm.ftt.projects.core.logical.ILogicalContainer;
import com.ibm.ftt.projects.core.logical.ILogicalProjectRegistry;
import com.ibm.ftt.projects.core.logical.ILogicalResource;
import com.ibm.ftt.projects.core.logical.ILogicalSubProject;
import com.ibm.ftt.projects.core.logical.IRemoteProject;
import com.ibm.ftt.projects.core.logical.IRemoteResource;
import com.ibm.ftt.projects.core.logicalfactory.LogicalProjectRegistryFactory;
import com.ibm.ftt.projects.eclipse.PBChangeManager;
import com.ibm.ftt.projects.eclipse.eclipselogical.LProject;
import com.ibm.ftt.projects.view.core.PBProjectNavigatorSystemViewAdapterFactory;
import com.ibm.ftt.projects.view.core.PBResourceSystemViewAdapterFactory;
import com.ibm.ftt.projects.zos.core.LogicalPropertyManagerListener;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSDataSetMember;
import com.ibm.ftt.projects.zos.zoslogical.ILZOSProject;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSPartitionedDataSet;
import com.ibm.ftt.projects.zos.zoslogical.impl.LZOSSubProject;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.IPropertyGroupContainer;
import com.ibm.ftt.properties.zos.ZOSPropertyGroupManager;
import com.ibm.ftt.resources.core.ResourcesCorePlugin;
import com.ibm.ftt.resources.core.physical.IOSImage;
import com.ibm.ftt.resources.core.physical.IPhysicalResource;
import com.ibm.ftt.resources.core.physical.IResourceRoot;
import com.ibm.ftt.resources.core.physicalfactory.PhysicalSystemRegistryFactory;
import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.model.IScrollable;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSSystemImage;
import com.ibm.ftt.rse.mvs.client.subsystems.MVSFileSubSystem;
import com.ibm.ftt.rse.mvs.util.PDSExplorerUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.core.internal.content.ContentTypeManager;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IBasicPropertyConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemRemoteChangeEvent;
import org.eclipse.rse.core.events.ISystemRemoteChangeListener;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.ISystemResourceChangeListener;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemViewInputProvider;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.core.model.SystemRegistry;
import org.eclipse.rse.internal.ui.view.SystemEmptyListAPIProviderImpl;
import org.eclipse.rse.internal.ui.view.SystemTableViewPart;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Acts both as the tree's content provider and as a listener for three event sources, so one
 * instance serves a single viewer; events are applied to whatever viewer inputChanged last stored.
 */
public class MVSTreeContentProvider extends WorkbenchContentProvider implements ISystemResourceChangeListener, ISystemRemoteChangeListener, ILogicalChangeListener {

	public static final String COPY_RIGHT =
		"  Licensed Materials - Property of Acme Software, "		 //$NON-NLS-1$
		+ "5724-T07, "								 	 //$NON-NLS-1$
		+ "Copyright Acme Software 2006, 2017 All rights reserved.  "				 							   //$NON-NLS-1$
		+ "US Government Users Restricted Rights - "											   //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule "						   //$NON-NLS-1$
		+ "Contract with Acme Software.";															   //$NON-NLS-1$
	
	/**
	 * Records which phase of the subsystem-initialized handling was running, so the generic
	 * exception handler in systemResourceChanged can choose a title and message that name the
	 * failing phase.
	 */
	private static enum Step {
		NONE,           // Not yet determined
		CHECK_CONFIG,   // Processing configuration files
		PROCESS_CONNECT // Processing system connect logic
	}

	/*
	 * Reference to current viewer
	 */
	private TreeViewer current_viewer=null;

	/**
	 * local cache of artifact change manager reference
	 */
	private PBChangeManager fManager = null;
	
	/**
	 * Passed to collapseToLevel to collapse the whole subtree below an element; the value matches
	 * the JFace AbstractTreeViewer.ALL_LEVELS convention.
	 */
	public static final int ALL_LEVELS=-1;
	
	/**
	 * Registered with the logical project registry next to this provider in initialize and removed
	 * from it in dispose.
	 */
	private LogicalPropertyManagerListener propertyManagerListener;
	/**
	 * Added to the label provider of each viewer passed to inputChanged.
	 */
	private MVSLabelProviderListener labelProviderListener;
	/**
	 * Receives a reference to this provider; it is added to the ContentTypeManager in initialize
	 * and removed in dispose.
	 */
	private MVSContentTypeListener contentTypeListener;
	
	/**
	 * Locale-sensitive collator for the default locale, shared by every MemberComparator, so
	 * member names sort in the user's language order rather than by raw character codes.
	 */
	private Collator coll = Collator.getInstance(Locale.getDefault());

	/**
	 * Lets data set members and plain strings be compared with each other, which locate needs to
	 * search a sorted member array for a typed start name. Members compare by name without
	 * extension; any other object compares as the empty string. For example, a member whose name
	 * without extension is ABC compared with the String ABD compares ABC with ABD.
	 */
	private class MemberComparator implements Comparator {
		public int compare (Object object1, Object object2){
			String name1 = "";  //$NON-NLS-1$
			// Anything that is neither a member nor a String leaves name1 empty, so it sorts as an
			// empty name.
			if (object1 instanceof ILZOSDataSetMember){
				name1 = ((ILZOSDataSetMember)object1).getNameWithoutExtension();
			}else if ( object1 instanceof String ){
				name1 = (String) object1;
			}
			
			String name2 = ""; //$NON-NLS-1$
			if (object2 instanceof ILZOSDataSetMember){
				name2 = ((ILZOSDataSetMember)object2).getNameWithoutExtension();
			}else if ( object2 instanceof String ){
				name2 = (String) object2;
			}
			
			// The sign of the collator result gives the order: negative when name1 comes first,
			// zero when they collate equal, positive otherwise.
			return coll.compare(name1, name2);
			
		}
	}

	
	/**
	 * Constructor for MVSTreeContentProvider
	 */
	public MVSTreeContentProvider() {
		super();		
		// Every instance registers its listeners here, so each one must be disposed to be detached
		// again.
		initialize();
	}

	/**
	 * initialize any internal objects
	 */
	private void initialize() 
	{		
		
		// The two factories are registered with the platform adapter manager so that later adapter
		// lookups, such as the getAdapter calls in getSystemViewAdapter and getRemoteAdapter, can
		// be answered for project and resource objects.
		IAdapterManager manager = Platform.getAdapterManager();
	    PBProjectNavigatorSystemViewAdapterFactory faf = new PBProjectNavigatorSystemViewAdapterFactory();
		faf.registerWithManager(manager);
		PBResourceSystemViewAdapterFactory raf = new PBResourceSystemViewAdapterFactory();
		raf.registerWithManager(manager);	
		
        
        //Listen to system operations
		RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(this);
		RSECorePlugin.getTheSystemRegistry().addSystemRemoteChangeListener(this);
		
		//Listen to logical events
		ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
		// Logical project events arrive in logicalChange; the property manager listener is
		// attached to the same registry so it sees the same events.
		registry.addLogicalEventChangeListener(this);
		propertyManagerListener = new LogicalPropertyManagerListener();
		registry.addLogicalEventChangeListener(propertyManagerListener);
		
		
		// listen for changes of artifacts
		if (fManager == null) {
			fManager = new PBChangeManager();
			fManager.startup();
			fManager.register(this);
		}
		
		//Listen to label provider events
		labelProviderListener = new MVSLabelProviderListener();
		// Nothing in this class detaches the label listener; the content-type listener, by
		// contrast, is removed in dispose.
		contentTypeListener = new MVSContentTypeListener(this);
		ContentTypeManager.getInstance().addContentTypeChangeListener(contentTypeListener);
		
	}
	
	/*
	 * @see IStructuredContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object element) {
		// The workspace root is the top of the tree. Its children are the z/OS logical projects
		// from the registry, followed by open workspace projects with a valid MVS nature, with
		// contains() keeping any object from appearing twice. Example: registry [P1
		// (ILZOSProject), X (other type)] and workspace projects [A open with nature, B closed]
		// give [P1, A].
		if (element instanceof IWorkspaceRoot){
			Vector<Object> zosProjects = new Vector<Object>(); 
			ILogicalProjectRegistry zosProjectRegistry = LogicalProjectRegistryFactory.getSingleton();			
			Object[] onlineZOSProjects = zosProjectRegistry.getProjects();
			// The registry may return null, in which case only workspace projects are listed.
			if (onlineZOSProjects != null){
				for (int i=0;i<onlineZOSProjects.length;i++){					
					if (onlineZOSProjects[i] instanceof ILZOSProject) {
						if ((!zosProjects.contains(onlineZOSProjects[i]))) {
							zosProjects.addElement(onlineZOSProjects[i]);
						}
					}	
				}
			}				
			
			IProject[] projects = ((IWorkspaceRoot)element).getProjects();			
			for (int i=0;i < projects.length; i++){
				IProject currProject=projects[i];
				if ((currProject.isOpen()) && (MVSCommonUtils.projectHasValidMVSNature(currProject)) && (!zosProjects.contains(currProject))){
						zosProjects.addElement(currProject);
				}
								
			}
			return zosProjects.toArray();
		}else if (element instanceof ILZOSProject){
			IAdaptable [] members = ((ILZOSProject)element).members();
			Vector<IAdaptable> mvsSubProjects = new Vector<IAdaptable>();
			for (int i=0; i<members.length;i++){
				if (members[i] instanceof AbstractLogicalSubProject){
					mvsSubProjects.addElement(members[i]);
				}	
			}
			return mvsSubProjects.toArray();
		}else if ((element instanceof LZOSSubProject) || (element instanceof IContainer)){			
			ISystemViewElementAdapter adapter = getSystemViewAdapter(element);
			if (adapter != null) {
			    return adapter.getChildren((IAdaptable)element, new NullProgressMonitor());
			}
		}else if (element instanceof LZOSPartitionedDataSet){
			LZOSPartitionedDataSet pds = (LZOSPartitionedDataSet)element;
			if (pds.getState().isOnline()){
				// For an online data set, fetching the members is bracketed by startGetChildren
				// and endGetChildren on the physical data set.
				ZOSPartitionedDataSet zosPDS = (ZOSPartitionedDataSet)pds.getPhysicalResource();
				zosPDS.startGetChildren();
				IAdaptable[] members = ((ILogicalContainer)element).members();
				// when a start name is set, sort the members and locate that name
				IScrollable sc = (IScrollable)element;
				if (sc.getStartShownName().length()>0 && members.length>0){
					// Sorting works on a copy, so the array that members() returned keeps its
					// order. locate then searches the sorted copy with the same comparator, and
					// the index it returns picks the member that is handed to fireSelect when the
					// scrollable asks for a selection.
					members = members.clone();
			   		Arrays.sort(members, new MemberComparator());
			   		int start = PDSExplorerUtils.INSTANCE.locate(members, sc.getStartShownName(), 0, false, true, new MemberComparator());
			   		if (sc.isSelect()) sc.fireSelect(members[start]);				      
			   		// Clearing the start name makes the next getChildren call skip the sort and
			   		// locate steps.
			   		sc.setStartShownName(""); //$NON-NLS-1$
				}
				// Closes the bracket opened by startGetChildren and clears the refreshing flag
				// before the members are returned.
				zosPDS.endGetChildren();
				sc.setRefreshing(false);
				return members;
			}else{
				// Offline data sets return their members directly, without bracketing calls on a
				// physical data set.
				return pds.members();
			}
		}else if (element instanceof ILogicalContainer){	    	 
				return ((ILogicalContainer)element).members();
		}			

		// Any other element type, including workspace resources that are not containers, is
		// handled by WorkbenchContentProvider through workbench adapters.
		return super.getChildren(element);
	}

	/**
	 * Return the adapter for the given object.
	 */
	private ISystemViewElementAdapter getSystemViewAdapter(Object o) {
		
		ISystemViewElementAdapter adapter = null;
		if (!(o instanceof IAdaptable))
			adapter = (ISystemViewElementAdapter) Platform.getAdapterManager().getAdapter(o,ISystemViewElementAdapter.class);
		else
			adapter = (ISystemViewElementAdapter) ((IAdaptable) o).getAdapter(ISystemViewElementAdapter.class);
		if (adapter == null) {
			// A missing adapter is only logged as a warning; callers must handle the null result.
			SystemBasePlugin.logWarning("ADAPTER IS NULL FOR ELEMENT OF TYPE: " + o.getClass().getName()); //$NON-NLS-1$
		}
		if (adapter != null && current_viewer != null) {
			adapter.setShell(current_viewer.getControl().getShell()); //now from viewer's control
			adapter.setViewer(current_viewer);
			if (current_viewer.getInput() instanceof ISystemViewInputProvider) {
	    			ISystemViewInputProvider inputProvider = (ISystemViewInputProvider)current_viewer.getInput();
	    			adapter.setInput(inputProvider);
			}
		}
		return adapter;
	}

	public Object getParent(Object element) {
		// Logical resources report their logical parent; anything that is not an ILogicalResource
		// ends up at WorkbenchContentProvider.getParent.
		if (element instanceof ILogicalResource) {
			return ((ILogicalResource)element).getLogicalParent();
		}
		else if (element instanceof ILZOSProject) {
			ILZOSProject zosProject = (ILZOSProject)element;
			Object parent = zosProject.getLogicalParent();	
		}
		else if (element instanceof LZOSSubProject) {
			LZOSSubProject zosSubProject = (LZOSSubProject)element;
			Object parent = zosSubProject.getLogicalParent();	
		}
		return super.getParent(element);
	}

	/*
	 * @see IStructuredContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) 
	{	
		//We are online but not connected, do not ask for children
		if (isOnlineAndNotConnected(element))
			return false;
		
		// Logical leaves have no children. Containers do, except when their physical resource is a
		// migrated z/OS data set. Because this test comes first, any of the later types that are
		// also logical resources are decided here.
		if (element instanceof ILogicalResource) {
			if (!(element instanceof ILogicalContainer)) {
				return false;
			}
			else if (element instanceof ILogicalContainer) {
				IPhysicalResource physicalResource = ((ILogicalResource)element).getPhysicalResource();
				if (physicalResource != null) {
					if (physicalResource instanceof IZOSDataSet) {
						if (((IZOSDataSet)physicalResource).isMigrated()) {
							return false;
						}
					}
				}
			}
			return true;
		}
		else if (element instanceof ILZOSProject) {
			return true;
		}
		else if (element instanceof LZOSSubProject) {
			return true;
		}
		else if (element instanceof IContainer) {
			return true;
		}
		else if (element instanceof SystemMessageObject){
			return false;
		}
		return super.hasChildren(element);
	}
	
	/**
	 * True only for a remote resource in the online state whose system reports it is not
	 * connected; offline resources and all other objects give false.
	 */
	private boolean isOnlineAndNotConnected(Object element){
		IOSImage system = null;
		if (element instanceof IRemoteResource) {
			if (((IRemoteResource)element).getState().isOnline()) {
				system = ((IRemoteResource)element).getSystem();
				return !system.isConnected(); 
			}
		}
		return false;
	}

	

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// The root elements are the children of the input, so a workspace-root input yields the
		// combined project list built in getChildren.
		return getChildren(inputElement);
	}



	/**
	 * Stores the viewer that every handler works on. The cast means this provider only supports
	 * TreeViewer instances, and the label listener is attached to each new viewer's label
	 * provider.
	 */
	public void inputChanged(
		Viewer viewer,
		Object oldInput,
		Object newInput) {
			super.inputChanged(viewer, oldInput, newInput);
			current_viewer=(TreeViewer)viewer;
			current_viewer.getLabelProvider().addListener(labelProviderListener);
	}	

    /**
     * A single delta needs to be inserted into the viewer
     */
    protected void processDelta(IResourceDelta delta) {
    	//we do not support this option
    }
    
    /**
	 * Call-back when any change event occurs from the RSE GUI/Terminal
	 */
	public void systemRemoteResourceChanged(ISystemRemoteChangeEvent event) {	    
	
		// Applies RSE remote-resource events to the tree. The resource and its parent are turned
		// into absolute names through getRemoteResourceAbsoluteName, and the event type then
		// chooses between add, remove, refresh and update.
		boolean madeChange = false;
		int eventType = event.getEventType();
		Object remoteResourceParent = event.getResourceParent();
		Object remoteResource = event.getResource();
		Vector remoteResourceNames = null;
		String remoteResourceName;
		String remoteResourceParentName;
		String inputResourceName;
		String[] properties = new String[1];

		// A Vector resource carries several items; only its first element is looked up and passed
		// to the viewer.
		if ( (remoteResource != null) && (remoteResource instanceof java.util.Vector) ) {
			remoteResourceNames = (Vector)remoteResource;
			remoteResource = remoteResourceNames.elementAt(0);
		}
		// Workspace IResource events are not handled here.
		if (remoteResource instanceof IResource){
			return;
		}
		remoteResourceParentName = getRemoteResourceAbsoluteName(remoteResourceParent);
		remoteResourceName = getRemoteResourceAbsoluteName(remoteResource);

		// A resource with no resolvable name, because it is neither a String nor an object with a
		// remote adapter, is ignored.
		if (remoteResourceName == null) {
			return;
		}
		
		switch (eventType) {

		    case 1: // resource created
				// Creations are added only under the viewer input itself, matched by absolute name
				// rather than identity. Example: a parent named A.B is added to when the input
				// also resolves to A.B.
				inputResourceName = getRemoteResourceAbsoluteName(current_viewer.getInput());
				if ((remoteResourceParentName != null) && (remoteResourceParentName.equals(inputResourceName))) {
					if (!madeChange) {
						madeChange = true;
					}
					current_viewer.add(remoteResourceParent, remoteResource);
				}
			break;
			
			case 2: // resource deleted
				// Deletions are removed from the viewer wherever the element is shown, whatever
				// its parent.
				current_viewer.remove(remoteResource);
			break;
			
			case 4: // resource changed
				// Here the parent is compared by identity with the input, and the refresh passes
				// false, so labels are not updated.
				if (remoteResourceParent == current_viewer.getInput()) {
				    current_viewer.refresh(remoteResource, false); 
				}
			break;
			

			case 8: // resource renamed
			
				// protect against runtime exceptions when switching views...
				properties[0] = IBasicPropertyConstants.P_TEXT;
				// While the viewer is busy, a job polls every 500 ms until it is free and then
				// updates the label on the UI thread. If interrupted, it returns an error status
				// and makes no update.
				if (current_viewer.isBusy()){
					
					// remoteResource is reassigned earlier in the method, so it is not effectively
					// final; the anonymous Job can only capture final copies like these.
					final Object rr = remoteResource;
					final String[] p = properties;
					// The job runs off the UI thread, so waiting in its sleep loop does not block
					// the display.
					Job updateJob = new Job("Avoiding runtime exception updating viewer") { //$NON-NLS-1$
						@Override
						protected IStatus run(IProgressMonitor monitor) {
							while (current_viewer.isBusy()){
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									return new Status(
											IStatus.ERROR,
											"com.ibm.ftt.ui.views.project.navigator", //$NON-NLS-1$
											"MVSTreeContentProvider#systemRemoteResourceChanged() - Unable to service rename event for " + rr,  //$NON-NLS-1$
											e);
								}
							}							
							
							// Touching SWT widgets is only allowed on the display thread, so the
							// label update is handed back to it with asyncExec.
							Display.getDefault().asyncExec(new Runnable() {
								public void run() {
									current_viewer.update(rr, p);
								}
							});
							
							return Status.OK_STATUS;
						}					
					};
					updateJob.schedule();
				}else{
					// When the viewer is idle, the text label is updated immediately on the
					// calling thread.
					current_viewer.update(remoteResource, properties);
				}

			break;
			
			default: 
			break;
			
		} // remote event switch		
	}

	
	// -------------------------------------
	// MISC SUPPORT METHODS FOR REMOTE EVENTS
	// -------------------------------------
	/**
	 * Return the absolute name of the given remote file object.
	 */
	private String getRemoteResourceAbsoluteName(Object remoteResource) {
	    // Null stays null and a String is already a name; any other object is named by its remote
	    // adapter, or gives null when it has none.
	    if (remoteResource == null) return null;
		String remoteResourceName = null;
 	    if (remoteResource instanceof String) {
	       remoteResourceName = (String)remoteResource;
	    }
	    else {
	       ISystemRemoteElementAdapter ra = getRemoteAdapter(remoteResource);
	       if (ra == null) return null;
	       remoteResourceName = ra.getAbsoluteName(remoteResource);
	    }
	    return remoteResourceName;
	}

	/**
	 * Same lookup pattern as getSystemViewAdapter, for the remote-element adapter; when the
	 * returned adapter is also a view adapter, it is pointed at this viewer.
	 */
	protected ISystemRemoteElementAdapter getRemoteAdapter(Object o) {
		ISystemRemoteElementAdapter adapter = null;
		if (!(o instanceof IAdaptable))
			adapter = (ISystemRemoteElementAdapter) Platform.getAdapterManager().getAdapter(o,ISystemRemoteElementAdapter.class);
		else
			adapter = (ISystemRemoteElementAdapter) ((IAdaptable) o).getAdapter(ISystemRemoteElementAdapter.class);
	    
	    if (adapter != null && adapter instanceof ISystemViewElementAdapter)
	    	((ISystemViewElementAdapter)adapter).setViewer(current_viewer);
		return adapter;
	}

	/**
	 * Returns an adapter for the given object
	 */
	protected ISystemViewElementAdapter getSystemAdapter(Object obj) {
		// Delegates the lookup to the RSE helper, passing the current viewer.
		return SystemAdapterHelpers.getViewAdapter(obj, current_viewer);
	}	

	
	/**
	 * Called when any object of interest changes, in the RSE pulldown Connections list.
	 */
	public void systemResourceChanged(ISystemResourceChangeEvent event)
	{
		// Applies RSE system events, such as subsystem initialization, connection changes,
		// refreshes, renames and disconnects, to the tree. Afterwards, any event whose child or
		// parent is the viewer input triggers a full refresh of the input.
		boolean madeChange = false;
		Object parent = event.getParent(); 
		Object src = null;
		Object child = event.getSource();
		int eventType = event.getType();
		
		src = event.getSource();
		
		// Only events whose source is non-null and not a workspace IResource are handled; all
		// others are ignored.
		if( !((src instanceof IResource) || (src == null)) ){
		
		try {
			
			switch (eventType) {					    		
				case 5724001: // subsystem initialization complete
					Trace.trace(this, "com.ibm.ftt.ui.views.project.navigator", 1, "MVSTreeContentProvider.systemResourceChanged - EVENT_INITIALIZE_SUBSYSTEM_COMPLETE " + eventType + "     Source: " + src);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					
					ILogicalProjectRegistry pReg = LogicalProjectRegistryFactory.getSingleton();
					
					// The phase is set just before each call, so when an exception reaches the
					// catch blocks, step tells whether the configuration check or the connect
					// processing failed. Configuration files are checked before the connect
					// processing runs.
					Step step = Step.NONE;
					try {
						step = Step.CHECK_CONFIG;
						pReg.checkForConfigurationFiles(src); // src is ISubSystem
						step = Step.PROCESS_CONNECT;
						processSystemConnectEvent((ISubSystem)src); 
					}					
					catch (HostBasedProjectException exc){
						String title = CommonProjectNavigatorResources.host_based_project_error_title;
						String msg = CommonProjectNavigatorResources.host_based_project_processing_error;
						IStatus status = exc.getStatus();

						ErrorDialog.openError(getShell(), title, msg, status);
					}
					catch (ProjectDefinitionException exc){
						String title = CommonProjectNavigatorResources.host_based_project_error_title;
						String msg = CommonProjectNavigatorResources.host_based_project_processing_error;
						IStatus status = exc.getStatus();

						ErrorDialog.openError(getShell(), title, msg, status);
					}	
					catch(Exception e) {
						String title = CommonProjectNavigatorResources.host_based_project_error_title;
						String msg = CommonProjectNavigatorResources.host_based_project_processing_error;
						String detail = e.getMessage();
						if(detail == null || detail.isEmpty()) {
							detail = e.toString();
							detail = detail + "\n" + CommonProjectNavigatorResources.STACK_TEXT; //$NON-NLS-1$
							StackTraceElement[] stTraces = e.getStackTrace();
							for(StackTraceElement stTrace : stTraces) {
								detail = detail + "\n" + stTrace.toString(); //$NON-NLS-1$
								if(stTrace.getClassName().equals(this.getClass().getName())) {
									break;
								}
							}
						}
						// step can only be CHECK_CONFIG or PROCESS_CONNECT here, since the first
						// statement in the try sets it; the phase replaces the generic title and
						// message.
						if(step == Step.CHECK_CONFIG) {
							title = CommonProjectNavigatorResources.CONFIGURATION_FILE_PROCESSING_ERROR_TITLE;
							msg = CommonProjectNavigatorResources.CONFIGURATION_FILE_PROCESSING_ERROR_MSG;
						}
						else if(step == Step.PROCESS_CONNECT) {
							title = CommonProjectNavigatorResources.SYSTEM_CONNECT_PROCESSING_ERROR_TITLE;
							msg = CommonProjectNavigatorResources.SYSTEM_CONNECT_PROCESSING_ERROR_MSG;
						}
						IStatus status = new Status(IStatus.ERROR, "com.ibm.ftt.ui.views.project.navigator", detail); //$NON-NLS-1$
						ErrorDialog.openError(getShell(), title, msg, status);
					}
					break;
					
				case 50:
				case 53: // connection added
					// A new connection is added only when the child is an IHost and the tree is
					// showing the system registry itself.
					boolean addingConnection = (child instanceof IHost);
					if ((current_viewer.getInput() instanceof SystemRegistry) && addingConnection) 
					{
						if (!madeChange) {
							madeChange = true;
						}
						current_viewer.add(parent, child);
					}
					break;
				case 82:
				case 83: // refresh
					// A specific source is refreshed on its own; when the source is the system
					// registry, the whole input is refreshed. The selection is then re-applied so
					// views tracking it update.
					if ((src != null) && (src != RSECorePlugin.getTheSystemRegistry()))
						current_viewer.refresh(src, false);
					else
						current_viewer.refresh(current_viewer.getInput(), false);		
					
					updatePropertySheet();				
					break;
				case 84:
				case 85: // name change / rename
					if (!madeChange) madeChange = true;
					// A rename refreshes the parent when the event names one, otherwise the source
					// itself.
					if (parent != null)
					    current_viewer.refresh(parent, false);
					else
						current_viewer.refresh(src, false);
					updatePropertySheet();					
					break;
		
				case 87:
		            // Refreshes only the event's source element, without updating labels.
		            current_viewer.refresh(child, false);
					break;
					
				case 90: // disconnect
					// Disconnect handling runs only when the source is a subsystem.
					if (src instanceof ISubSystem) {
						processSystemDisconnectEvent((ISubSystem)src);
					}
		       		break;
		       	default: 
		       		break;
			}
			// Runs after the switch for every handled event type; failures of this extra refresh
			// are logged rather than passed on.
			if (current_viewer.getInput() != null) {				
		       	if ((child == current_viewer.getInput()) || (parent == current_viewer.getInput())) {
					if (!madeChange)
						madeChange = true;
					try {
						current_viewer.refresh(current_viewer.getInput(), false);
		
					} catch (Exception e) {
						SystemBasePlugin.logError(e.getMessage());
					}
				}
			}
	
		} catch (SWTException e) {
			Trace.trace(this, "com.ibm.ftt.ui.views.project.navigator", 1, "MVSTreeContentProvider.systemResourceChanged - Widget disposed for child: " //$NON-NLS-1$ //$NON-NLS-2$
					+ child + "Event type: " + event.getType()); //$NON-NLS-1$
		}
		}
	}
	
	/**
	 * Clear the remote systems table view if its input belongs to the given system.
	 */
	private void cleanRemoteSystemsView(String aliasName) {
		// Clears the RSE table view when its input is a partitioned data set or sub-project whose
		// first system has the given alias, compared ignoring case. Example: alias MYSYS and a
		// system named mysys clear it. Other inputs leave the view unchanged.
		boolean clear = false;
		SystemTableViewPart viewPart = null;

    	IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		if (page != null) {
			// The found view is cast to SystemTableViewPart, so the view with this id is expected
			// to be of that type.
			viewPart	= (SystemTableViewPart) page.findView("org.eclipse.rse.ui.view.systemTableView");//$NON-NLS-1$
			if (viewPart != null) {
				Object o = viewPart.getViewer().getInput();
				if (o instanceof ILogicalContainer) {
					// Get the subProject do determine the system
					IOSImage [] systems;
					IOSImage system;
					if (o instanceof LZOSPartitionedDataSet){
						systems = ((LZOSPartitionedDataSet)o).getSubProject().getSystems();							
						if (systems != null){
							system = systems[0];
						}else{
							LogUtil.log(IStatus.ERROR,
									"MVSTreeContentProvider#cleanRemoteSystemsView() -- " +  //$NON-NLS-1$
									"system is null.",  //$NON-NLS-1$
									"com.ibm.ftt.ui.views.project.navigator"); //$NON-NLS-1$
							system = null;
						}
						if (system != null && system.getName().equalsIgnoreCase(aliasName)) {
							clear = true;
						}
					} else if (o instanceof LZOSSubProject){
						systems = ((LZOSSubProject)o).getSystems();							
						if (systems != null){
							system = systems[0];
						}else{
							LogUtil.log(IStatus.ERROR,
									"MVSTreeContentProvider#cleanRemoteSystemsView() -- " +  //$NON-NLS-1$
									"system is null.",  //$NON-NLS-1$
									"com.ibm.ftt.ui.views.project.navigator"); //$NON-NLS-1$
							system = null;
						}		
						if (system != null && system.getName().equalsIgnoreCase(aliasName)) {
							clear = true;
						}
					}	
				}
			}
			if (clear) {
				viewPart.getViewer().setInput(null);
				viewPart.setTitle(null);
			}
		}
	}
	
	/*
	 * @see ILogicalChangeListener#logicalChange(LogicalEvent)
	 */
	public void logicalChange(LogicalEvent event) {		
		// The event source is normalized before use. An LProject is replaced by the workspace
		// resource behind its two referents, and a logical file-system resource is replaced by its
		// logical resource, or the event is dropped when that lookup returns null. Any other
		// IResource is kept only when its project has a valid MVS nature.
		Object eventSource = event.getSource();
		if (eventSource instanceof LProject) {
			eventSource = ((LProject)eventSource).getReferent().getReferent();
		}
		else if (eventSource instanceof IResource) {
			IResource resource = (IResource)eventSource;
			if (LogicalFSUtils.isLogicalFSResource(resource)) {
				eventSource = LogicalFSUtils.getLogicalResource(resource);
				if (eventSource == null) return;
			}
			else if (!MVSCommonUtils.projectHasValidMVSNature(((IResource)eventSource).getProject())) {
				return;
			}
		}
		Object eventParent = event.getParent();
		// The registry is not an element of the tree; the workspace root stands for it, matching
		// the root handled in getChildren.
		if (eventParent == LogicalProjectRegistryFactory.getSingleton()) {
			eventParent = ResourcesPlugin.getWorkspace().getRoot();
		}
		
		// Final copies so the Runnable below can capture the normalized values.
		final Object source = eventSource;
		final Object parent = eventParent;
		final LogicalEvent e = event;

		// The event may arrive on any thread, so all viewer changes run later on the display
		// thread.
		Display.getDefault().asyncExec(
				 new Runnable() {
					 public void run() {
						 try {
							String[] properties = null;
							switch (e.getChangeType()) {
					    		case 1: // added
					    			// New z/OS projects are inserted under the root directly. A
					    			// new workspace project triggers a full refresh with labels
					    			// instead, and only when it is open and has the MVS nature, so
					    			// getChildren rebuilds the root list.
					    			if ((source instanceof ILZOSProject) && (parent instanceof IWorkspaceRoot)){
									    current_viewer.add(parent, source);
						    		}else if ((source instanceof IProject) && (parent instanceof IWorkspaceRoot)){
						    			final IProject iProject = (IProject)source;
							    		if ((iProject.isOpen()) && (MVSCommonUtils.projectHasValidMVSNature(iProject)) ){
							    			current_viewer.refresh(current_viewer.getInput(), true);
							    		}						    			
						    		}else if ((source != null) && (parent != null)){
					    			    current_viewer.add(parent, source);
						    		}
					    			break;
					    		// Removals do nothing when the element is, or is an ancestor of,
					    		// the input of the active part's page (see affectsInput). Root
					    		// children are removed directly, and a collapsed parent is
					    		// refreshed instead of having a child removed from it.
					    		case 2: // removed
									if ((source != null) && (parent != null)) {
										if (!affectsInput(source)) {
											if (parent instanceof IWorkspaceRoot) {
												 current_viewer.remove(source);
											}
											else if (!current_viewer.getExpandedState(parent)) { // parent is collapsed, refresh it instead
												current_viewer.refresh(parent, true);
											}
											else {
												current_viewer.remove(parent, new Object[]{source});
											}
										}
									}
					    			break;
					    					    			
					    		// Change type 3 updates the text label of the source.
					    		case 3:
					    			if (source != null) {
					    				properties = new String[1];
									    properties[0] = IBasicPropertyConstants.P_TEXT;  // assume text label could have changed, too
					    				current_viewer.update(source, properties);
					    			}
					    			break;
					    		
					    		case 4:
					    			if (source != null) {
					    				// Change type 4 first collapses a migrated data set fully,
					    				// then updates the source with null properties, which asks
					    				// the viewer for a full update of that element.
					    				if (source instanceof LZOSPartitionedDataSet && ((LZOSPartitionedDataSet)source).isMigrated()) {
					    				    current_viewer.collapseToLevel(source, ALL_LEVELS);
					    				}
					    				current_viewer.update(source, null);
					    			}
					    			break;
					    			
					    		// Change type 5 updates only the image when a source is given;
					    		// otherwise it refreshes the parent with labels.
					    		case 5:
					    			properties = new String[1];
					    			if (source != null) {
					    			    properties[0] = IBasicPropertyConstants.P_IMAGE;
					    			    current_viewer.update(source, properties);
					    			}else if (parent != null) {
					    				current_viewer.refresh(parent, true);					    				
					    			}					    		
					    			break;
					    			
					    		// Change type 6 refreshes the parent with labels.
					    		case 6:
					    			if (parent != null) {
										current_viewer.refresh(parent, true);												
									}
					    			break;
					    			
					    		case 7:
					    			if (source != null) {
					    				 // Change type 7 expands the source by one level.
					    				 current_viewer.expandToLevel(source, 1);
					    			}
					    			break;
					    		case 8:
					    			if (source != null) {
					    				// Change type 8 expands the ancestors so the source
					    				// becomes visible, with level 0 leaving the source itself
					    				// unexpanded, then selects and reveals it.
					    				current_viewer.expandToLevel(source, 0);
					    				current_viewer.setSelection(new StructuredSelection(source), true);
					    			}
					    			break;		
					    		case 9:
					    			if (source != null) {
					    				// Change type 9 refreshes the source with labels; change
					    				// type 10 refreshes the whole input.
					    				current_viewer.refresh(source, true);
					    			}
					    			break;
					    		case 10:
					    			current_viewer.refresh(current_viewer.getInput(),true);
					    			
					    			break;
					    		default:
					    			break;
							}
						 }catch (SWTException swte){
							Trace.trace(this, "com.ibm.ftt.ui.views.project.navigator", 1, "MVSTreeContentProvider.logicalChange() - SWT exception for source: " + source, swte);	//$NON-NLS-1$ //$NON-NLS-2$
						 }			    	
				    }
				 });    	
	}
	
	/**
	 * Check whether the receiver of the remote event is the input to the remote systems view
	 */
	private boolean affectsInput(Object element) {
		// Tests whether element is the input of the active part's page or one of its ancestors,
		// walking up through getParent until a match or null. Example: page input M with parent
		// chain M, PDS, sub-project gives true for the PDS. It is always false when this viewer
		// shows the system registry or an empty-list provider.
		boolean affected = false;
		IWorkbenchPart viewPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
		if (viewPart != null && current_viewer.getInput() != RSECorePlugin.getTheSystemRegistry() &&
			!(current_viewer.getInput() instanceof SystemEmptyListAPIProviderImpl)) {
			Object input = viewPart.getSite().getPage().getInput();
			if (input != null) {
				if (input == element) {
					affected = true;
				}
				else {
					while ((!affected) && (input != null)) {
						input = getParent(input);
						if (input != null) {
							affected = (input == element);
						}
					}
				}
			}
		}
		return affected;
	}
	
	public void dispose ()
	{
		// Undoes the subscriptions made in initialize and shuts down the change manager.
		RSECorePlugin.getTheSystemRegistry().removeSystemResourceChangeListener(this);
		RSECorePlugin.getTheSystemRegistry().removeSystemRemoteChangeListener(this);
		ILogicalProjectRegistry registry = LogicalProjectRegistryFactory.getSingleton();
		registry.removeLogicalEventChangeListener(this);
		registry.removeLogicalEventChangeListener(propertyManagerListener);
		ContentTypeManager.getInstance().removeContentTypeChangeListener(contentTypeListener);
		
		if (fManager != null) {
			fManager.shutdown();
		}
		
		// WorkbenchContentProvider.dispose releases the base class's own workspace listener.
		super.dispose();		
	}	
		
	/**
	 * Re-applies the current selection so that selection listeners, such as a properties view,
	 * re-read it after a refresh; a null selection leaves things as they are.
	 */
	public void updatePropertySheet() {
			
			ISelection sel = current_viewer.getSelection();
			if (sel == null)
			{
				return;
			}			
			current_viewer.setSelection(current_viewer.getSelection());		
	}
	
	public Shell getShell() {
		// The viewer's shell serves as the parent of the error dialogs opened in
		// systemResourceChanged.
		return current_viewer.getControl().getShell();
	}
	
	/**
	 * Runs only for a disconnected MVSFileSubSystem with the ibm.mvs.files configuration. The
	 * system is marked as not visited in the registry, and the physical system with the
	 * connection's alias has its host configuration type reset to 0.
	 */
	protected void processSystemDisconnectEvent(ISubSystem ss) {
		Trace.trace(this, "com.ibm.ftt.ui.views.project.navigator", 1, "MVSTreeContentProvider.systemResourceChanged - Subsystem " +ss.getName());	//$NON-NLS-1$ //$NON-NLS-2$
		if  (!ss.isConnected() && ss instanceof MVSFileSubSystem && ss.getConfigurationId().equals("ibm.mvs.files")){ //$NON-NLS-1$
			IHost conn = ss.getHost(); 
			ILogicalProjectRegistry pReg = LogicalProjectRegistryFactory.getSingleton();
			Object[] logicalProjects = pReg.getProjects();
			pReg.markSystemAsNotVisited(ss);
			
			IOSImage disconnectingSystem = PhysicalSystemRegistryFactory.getSingleton().find(conn.getAliasName(), 2);
			if (disconnectingSystem != null){
				disconnectingSystem.setHostConfigurationType(0);
			}
			
	        // First pass: collapse the tree nodes tied to the disconnecting system. Host-based
	        // projects match by host name; other online projects match per sub-project on the
	        // first system's name, ignoring case.
	        for(int ix = 0; ix<logicalProjects.length; ix++) {
	        	if (logicalProjects[ix] instanceof IRemoteProject) {	        		
	        		IRemoteProject remoteProject = (IRemoteProject)logicalProjects[ix];
	        		
	        		if (((AbstractRemoteProject)remoteProject).isHostBased()){
	        			if (((AbstractRemoteProject)remoteProject).getHostName().equalsIgnoreCase(conn.getAliasName())){
	        				if (disconnectingSystem instanceof ZOSSystemImage){
	        					// The collapse runs while the system is set to ignore connect
	        					// requests; the finally block turns that off again even if
	        					// collapseToLevel throws. Only ZOSSystemImage systems are
	        					// collapsed.
	        					try{
		        					((ZOSSystemImage)disconnectingSystem).setIgnoreConnectRequests(true);	        					
		        					current_viewer.collapseToLevel(remoteProject, ALL_LEVELS);	
		        				}finally{
		        					((ZOSSystemImage)disconnectingSystem).setIgnoreConnectRequests(false);
		        				}
	        				}	
	        			}
	        		}else{
	        			if (remoteProject.getState().isOnline()){
							List subProjects = remoteProject.getChildren();
							for (int j=0;j<subProjects.size();j++) {
				        		ILogicalSubProject subProject = (ILogicalSubProject)subProjects.get(j);
								IOSImage [] systems = subProject.getSystems();							
								IOSImage system;
								if (systems != null){
									system = systems[0];
								}else{
									LogUtil.log(IStatus.ERROR,
											"MVSTreeContentProvider#processSystemDisconnectEvent() -- " +  //$NON-NLS-1$
											"system is null.",  //$NON-NLS-1$
											"com.ibm.ftt.ui.views.project.navigator"); //$NON-NLS-1$
									system = null;
								}	
								if (system != null){
									if (system.getName().equalsIgnoreCase(conn.getAliasName())){	
										if (disconnectingSystem instanceof ZOSSystemImage){
											try{
												((ZOSSystemImage)disconnectingSystem).setIgnoreConnectRequests(true);
												current_viewer.collapseToLevel(subProject, ALL_LEVELS);						
											}finally{
												((ZOSSystemImage)disconnectingSystem).setIgnoreConnectRequests(false);
											}
										}
									}
								}
							}
	        			}
	        		}	
	        	}
	        }       

	        // Second pass, after all collapses: matching host-based projects are removed.
	        // Sub-projects of online projects on this system get staleness level 2 and release
	        // their physical connections, and the table view is cleared if it shows data from this
	        // system.
	        for(int i = 0; i < logicalProjects.length; i++) {	        	
	        	if (logicalProjects[i] instanceof IRemoteProject) {	        		
	        		IRemoteProject remoteProject = (IRemoteProject)logicalProjects[i];
	        		
	        		if (((AbstractRemoteProject)remoteProject).isHostBased()){
	        			if (((AbstractRemoteProject)remoteProject).getHostName().equalsIgnoreCase(conn.getAliasName())){
	        				remoteProject.remove();
	        			}
	        		}else{
		        		if (remoteProject.getState().isOnline() ) {
		        			List subProjects = remoteProject.getChildren();
		        			for (int j=0;j<subProjects.size();j++) {			        			
		        				ILogicalSubProject subProject = (ILogicalSubProject)subProjects.get(j);
		        				IOSImage [] systems = subProject.getSystems();							
		    					IOSImage system;
		    					if (systems != null){
		    						system = systems[0];
		    					}else{
		    						LogUtil.log(IStatus.ERROR,
		    								"MVSTreeContentProvider#processSystemDisconnectEvent() -- " +  //$NON-NLS-1$
		    								"system is null.",  //$NON-NLS-1$
		    								"com.ibm.ftt.ui.views.project.navigator"); //$NON-NLS-1$
		    						system = null;	    						
		    					}	
		    					if (system != null){
		    						if (system.getName().equalsIgnoreCase(conn.getAliasName())){   
						    			subProject.setStalenessLevel(2);
						    			subProject.releasePhysicalConnections(); 
					    			}
		    					}		    						    				
		        			}
		        		}
		        		cleanRemoteSystemsView(conn.getAliasName());
		        			        					                               			
	        		}
	        	} else if (logicalProjects[i] instanceof LProject) {	        		
	        		LProject offlineProject = (LProject) logicalProjects[i];
	        		IResource project = offlineProject.getReferent().getReferent();
					try {				 					
						if (((IProject)project).hasNature("com.ibm.ftt.ui.views.project.navigator.offline")) { //$NON-NLS-1$
							// The hidden container is looked up by the project name with its fixed
							// prefix removed; for example, a project named wdz_offline_ABC is
							// looked up as ABC.
							com.ibm.ftt.resources.core.physical.IContainer  lproject = pReg.findHidden(project.getName().substring("wdz_offline_".length())); //$NON-NLS-1$
							if (lproject != null) {								
								IAdaptable [] members = lproject.members();
								for (int j=0; j<members.length;j++) {
									Object obj = members[j];
									if (obj instanceof ILogicalSubProject) {
										ILogicalSubProject subProject = (ILogicalSubProject) obj;
										IProject offlineSubProject = subProject.getOfflineSubProject();
										if (offlineSubProject != null) {
											IOSImage [] systems = subProject.getSystems();										
											IOSImage system = null;
											if (systems != null){
												system = systems[0];
											}else{
												LogUtil.log(IStatus.ERROR,
														"MVSTreeContentProvider#processSystemDisconnectEvent() -- " +  //$NON-NLS-1$
														"system is null.",  //$NON-NLS-1$
														"com.ibm.ftt.ui.views.project.navigator"); //$NON-NLS-1$
											}	
											if (system != null){
												system.getName().equalsIgnoreCase(conn.getAliasName());
											}	
										}								
									}
								}								
							}							
						}
					} catch (CoreException e) {
						// hasNature throws CoreException when the project does not exist or is
						// closed; the exception is printed and the loop continues with the next
						// project.
						e.printStackTrace();
					}					
	        	}
	        }
	        
			// clean up any host based property groups that may exist for this system.
			ZOSPropertyGroupManager pgManager = ZOSPropertyGroupManager.getZOSPropertyGroupManager();
			// There is no property group container to clean when no physical system was found for
			// the alias.
			IPropertyGroupContainer pgContainer = disconnectingSystem != null ? pgManager.getPropertyGroupContainer(disconnectingSystem.getName()) : null;
			if (pgContainer != null){
				List<IPropertyGroup> pgList=pgContainer.getPropertyGroups();
				// Host-based groups are collected first and deleted afterwards, so the container's
				// list is not modified while it is being iterated.
				List<IPropertyGroup> pgToDeleteList=new ArrayList<IPropertyGroup>(pgList.size());
				for(IPropertyGroup pgCurrent : pgList){
					boolean isHostBased = pgCurrent.isHostBased();
					if (isHostBased){
						pgToDeleteList.add(pgCurrent);
					}
				}
				Iterator<IPropertyGroup> deleteIterator = pgToDeleteList.iterator();
				while (deleteIterator.hasNext()){
					pgContainer.deletePropertyGroup(deleteIterator.next());
				}
			}
			
			// The system's resource root is marked stale at the end of the disconnect handling.
			IOSImage system = PBResourceMvsUtils.findSystem(ss);
			if(system != null) {
				IResourceRoot root = system.getRoot();
				if(root != null) {
					root.setStale(true);					
				}
			}
            
		}
	}
	
	/**
	 * Called once the given sub system has connected, to re-expand nodes of its
	 * sub-projects that were open and refresh stale EFS folders.
	 * 
	 * @param ss sub system connected to the server
	 */
	private void processSystemConnectEvent(ISubSystem ss) {
		// Runs only for a connected MVSFileSubSystem. Sub-projects of online projects whose first
		// system matches the connection alias, ignoring case, are re-expanded and have their stale
		// EFS folders refreshed. The whole input is then refreshed, and the elapsed milliseconds
		// are traced.
		if (ss != null && ss.isConnected() && ss instanceof MVSFileSubSystem) {
		    Trace.trace(this, "com.ibm.ftt.ui.views.project.navigator", 1, "MVSTreeContentProvider#processSystemConnectEvent - Subsystem " +ss.getName());	//$NON-NLS-1$ //$NON-NLS-2$
			long timer = System.currentTimeMillis();
			IHost conn = ss.getHost(); 
			ILogicalProjectRegistry pReg = (ILogicalProjectRegistry) ResourcesCorePlugin.getLogicalProjectRegistry();
			Object[] logicalProjects = pReg.getProjects();
			
	        for(int ix = 0; ix<logicalProjects.length; ix++) {
	        	if (logicalProjects[ix] instanceof IRemoteProject) {	        		
	        		IRemoteProject remoteProject = (IRemoteProject)logicalProjects[ix];
	        			if (remoteProject.getState().isOnline()) {
							List subProjects = remoteProject.getChildren();
							for (int j=0;j<subProjects.size();j++) {
				        		ILogicalSubProject subProject = (ILogicalSubProject)subProjects.get(j);
								IOSImage [] systems = subProject.getSystems();							
								IOSImage system;
								if (systems != null){
									system = systems[0];
								}else{
									LogUtil.log(IStatus.ERROR,
											"MVSTreeContentProvider#processSystemConnectEvent() -- " +  //$NON-NLS-1$
											"system is null.",  //$NON-NLS-1$
											"com.ibm.ftt.ui.views.project.navigator"); //$NON-NLS-1$
									system = null;
								}	
								if (system != null){
									if (system.getName().equalsIgnoreCase(conn.getAliasName())){
										checkForUnexpandedNodes(subProject);
										refreshStaleEFSFolders(subProject);
									}
								}
							}
	        			}
        			
	        		}
	        	}
	        
			// Single-argument refresh also updates labels.
			current_viewer.refresh(current_viewer.getInput());
			timer = System.currentTimeMillis() - timer;

	        Trace.trace(this, "com.ibm.ftt.ui.views.project.navigator", 1,  //$NON-NLS-1$
	        		"MVSTreeContentProvider#processSystemConnectEvent - done in " + timer + " milliseconds.");
		}
	}
	
	/**
	 * Re-expands the given sub-project one level if it is shown as expanded.
	 */
	private void checkForUnexpandedNodes(ILogicalSubProject subProject) {
			// Only nodes the viewer still reports as expanded are expanded again, by one level;
			// collapsed nodes are left alone.
			if (current_viewer.getExpandedState(subProject)){
				current_viewer.expandToLevel(subProject,1);
			}
	}
	
	private void refreshStaleEFSFolders (ILogicalSubProject subProject) {
		// refresh the parent EFS folder of the first stale container once, and clear the stale flag of the rest
		List children = subProject.getChildren();
		Iterator it = children.iterator();
		boolean parentRefreshed =  false;
		// Example: children A (stale), B (not stale), C (stale) schedule one refresh job for the
		// parent folder of A's EFS resource; A is then marked not stale, and B and C are marked
		// not stale without jobs of their own.
		while ( it.hasNext() ) {
			ILogicalResource lResource = (ILogicalResource)it.next(); // top level project/dataset
			if ((lResource instanceof ILogicalContainer) && (lResource instanceof AbstractLogicalResource)) {
				if ( parentRefreshed == true ) {
					((AbstractLogicalResource)lResource).setEFSResourceStale(false);
				} else {
					if (((AbstractLogicalResource)lResource).isEFSResourceStale() ) {
						// refresh from the parent folder of the partitioned dataset
						final IResource efsResource = ((LZOSPartitionedDataSet)lResource).getEFSResource().getParent();
						Job refreshEFSJob = new Job(NLS.bind("Refresh EFS Resource {0}", efsResource.getName())) {
		
							@Override
							protected IStatus run(IProgressMonitor monitor) {
								IStatus status = null;
								try {
									// Existence is checked when the job runs, since the folder may
									// be gone by then; DEPTH_ONE refreshes the folder and its
									// direct children.
									if (efsResource != null && efsResource.exists()) {
										efsResource.refreshLocal(IResource.DEPTH_ONE, new NullProgressMonitor());
									}
									status = Status.OK_STATUS;
								}
								catch(Exception e) {
					            	// Failures are logged and returned as an ERROR status, so the
					            	// job framework reports them instead of the exception
					            	// escaping.
					            	String msg = NLS.bind("MVSTreeContentProvider#refreshStaleEFSFolders() - Exception refreshing EFS resource {0}", efsResource.getFullPath());
									LogUtil.log(IStatus.ERROR, msg, "com.ibm.ftt.ui.views.project.navigator", e); //$NON-NLS-1$
									status = new Status(IStatus.ERROR, "com.ibm.ftt.ui.views.project.navigator", msg, e); //$NON-NLS-1$
								}
								return status;
							}
						};
						// The job holds the workspace rule for efsResource, so it does not run at
						// the same time as jobs holding a conflicting rule.
						IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
						ISchedulingRule rule = ruleFactory.createRule(efsResource);
						refreshEFSJob.setRule(rule);
						refreshEFSJob.schedule();
			    		((AbstractLogicalResource)lResource).setEFSResourceStale(false);
						parentRefreshed = true;
					}
				}
			}
		}
	}
	
	
}
