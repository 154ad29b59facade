/*
 * Named plugin built on JmxPlugin; the constructor passes its name straight to the base class.
 */
package com.pelviza.snmpproxy.main;

import net.embr.dp.apicomp.JmxPlugin;

public class Plugin extends JmxPlugin implements PluginMBean {
	public Plugin(String name) {
		super(name);
	}
}
