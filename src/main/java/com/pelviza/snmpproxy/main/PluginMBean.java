/*
 * Management interface adding a shutdown operation to the PluginModule contract.
 */
package com.pelviza.snmpproxy.main;

import net.embr.dp.api.PluginModule;

public interface PluginMBean extends PluginModule{
	
	void shutdown();

}
