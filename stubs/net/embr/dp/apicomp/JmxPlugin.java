package net.embr.dp.apicomp;

import net.embr.dp.api.PluginModule;
import net.embr.util.log.Log;

/**
 * Stand-in for the device server's API: base of a plug-in that the server manages through JMX.
 * The stand-in server has nothing to do at each step but log it.
 */
public abstract class JmxPlugin implements PluginModule {

	private final String name;

	public JmxPlugin(String name) {
		this.name = name;
	}

	public void start() {
		Log.log(this, "start " + name, 2, 0);
	}

	public void pluginsLoaded() {
		Log.log(this, "pluginsLoaded " + name, 2, 0);
	}

	public void shutdown() {
		Log.log(this, "shutdown " + name, 2, 0);
	}

}
