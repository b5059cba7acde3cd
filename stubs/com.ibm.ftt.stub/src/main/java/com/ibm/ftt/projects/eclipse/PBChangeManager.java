// Stand-in for the host framework's artifact change manager: keeps who is registered while it runs.
package com.ibm.ftt.projects.eclipse;

import java.util.ArrayList;
import java.util.List;

public class PBChangeManager {

	private final List<Object> registered = new ArrayList<Object>();
	private boolean running;

	public void startup() {
		running = true;
	}

	public void register(Object listener) {
		if (running) {
			registered.add(listener);
		}
	}

	public void shutdown() {
		running = false;
		registered.clear();
	}
}
