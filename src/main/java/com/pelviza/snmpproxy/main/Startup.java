/*
 * Starts and stops the SnmpManager extension through the ServerInfo singleton: start loads the
 * properties file, then registers the SnmpManagerImpl singleton under the app name, and shutdown
 * unregisters that name.
 */
package com.pelviza.snmpproxy.main;

import com.pelviza.snmpproxy.SnmpManagerImpl;

import net.embr.dp.api.Extension;
import net.embr.dp.api.PluginModule;
import net.embr.dp.api.Server;
import net.embr.dp.apicomp.ServerInfo;
import net.embr.util.log.Log;

public class Startup implements Extension, PluginModule {

	private static final String PROPERTIES_FILE = "snmpproxy.properties";

	private static final String APP_NAME = "SnmpManager";
	
	public void start() {
		// Properties are loaded before the manager is fetched; a load failure is only logged, so
		// start still registers the extension.
		loadProperties();
		SnmpManagerImpl instance = SnmpManagerImpl.getInstance();
		getServerInfo().registerExtension(getName(), instance);
		Log.log(this, "Started "+getName()+".", 2, 66);
	}
	
	public void pluginsLoaded() { }

	public void shutdown() {
		 // Unregisters by the same name start used, so it removes exactly that registration.
		 getServerInfo().unRegisterExtension(getName());
	}
	
	private void loadProperties() {
		try {
			getServerInfo().loadProperties(PROPERTIES_FILE);
		} catch (ServerInfo.LoadPropertiesException e) {
			Log.log(this, "Exception loading " + getName() + " properties: "
					+ e.toString(), 4, 64);
		}
	}
	
	private String getName() {
		return APP_NAME;
	}
	
	private Server getServer(String name) {
		return getServerInfo().getServer(name);
	}
	
	private ServerInfo getServerInfo() {
		return ServerInfo.getInstance();
	}
}
