package net.embr.dp;

import java.lang.management.ManagementFactory;

import javax.management.ObjectName;

import com.pelviza.snmpproxy.SnmpTrapTest;
import com.pelviza.snmpproxy.main.Plugin;
import com.pelviza.snmpproxy.main.Startup;

/**
 * Example host, part of the stand-in for the device server: does the server's part of loading
 * the SnmpProxy plug-in, then runs the plug-in's own example sender.
 */
public class ExampleHost {

	public static void main(String[] args) throws Exception {
		Startup startup = new Startup();
		startup.start();
		startup.pluginsLoaded();
		ManagementFactory.getPlatformMBeanServer().registerMBean(new Plugin("SnmpProxy"),
				new ObjectName("net.embr.dp:type=Plugin,name=SnmpProxy"));

		new SnmpTrapTest().test1();
		// A server keeps running: give SNMP4J's threads a moment to deliver before this example ends.
		Thread.sleep(1000);

		startup.shutdown();
	}

}
