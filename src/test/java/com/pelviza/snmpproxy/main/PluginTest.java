/*
 * The first case checks that Startup.start registers the SnmpManagerImpl singleton as the
 * "SnmpManager" extension and loads the community and port settings, and that shutdown removes the
 * extension. The second registers a Plugin on the platform MBean server, lists its operations,
 * invokes shutdown through JMX, and always unregisters it.
 */
package com.pelviza.snmpproxy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.management.ManagementFactory;
import java.util.Set;
import java.util.TreeSet;

import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import net.embr.dp.apicomp.ServerInfo;
import net.embr.util.PropertiesManager;

import org.junit.Test;

import com.pelviza.snmpproxy.SnmpManagerImpl;

public class PluginTest {

  @Test
  public void startRegistersTheManagerWithItsSettingsAndShutdownRemovesIt() {
    // Preset to a different value so the check below proves start overwrote it with the loaded
    // "public".
    PropertiesManager.getInstance().setProperty("snmp.target.community", "unset");
    Startup startup = new Startup();

    startup.start();
    assertSame(SnmpManagerImpl.getInstance(), ServerInfo.getInstance().getExtension("SnmpManager"));
    assertEquals("public", PropertiesManager.getInstance().getProperty("snmp.target.community"));
    assertEquals("162", PropertiesManager.getInstance().getProperty("snmp.target.host.port"));

    startup.shutdown();
    assertNull(ServerInfo.getInstance().getExtension("SnmpManager"));
  }

  @Test
  public void pluginIsAStandardMBeanWhoseShutdownCanBeInvoked() throws Exception {
    MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    ObjectName name = new ObjectName("net.embr.dp:type=Plugin,name=PluginTest");
    server.registerMBean(new Plugin("PluginTest"), name);
    try {
      // A TreeSet sorts the names, so the comparison does not depend on the order of
      // getOperations().
      Set<String> operations = new TreeSet<String>();
      for (MBeanOperationInfo operation : server.getMBeanInfo(name).getOperations()) {
        operations.add(operation.getName());
      }
      assertEquals("[pluginsLoaded, shutdown, start]", operations.toString());
      server.invoke(name, "shutdown", null, null);
    } finally {
      // Done in finally so a failed assertion does not leave the name registered. Otherwise a
      // later registerMBean under the same name would fail.
      server.unregisterMBean(name);
    }
  }
}
