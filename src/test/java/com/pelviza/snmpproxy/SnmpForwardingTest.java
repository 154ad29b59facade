package com.pelviza.snmpproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.embr.dp.apisrvint.AbstractSnmpNotification;
import net.embr.dp.apisrvint.SnmpException;
import net.embr.util.PropertiesManager;
import net.embr.util.net.IPAddress;

import org.junit.Before;
import org.junit.Test;
import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.TransportMapping;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TcpAddress;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.TransportIpAddress;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultTcpTransportMapping;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import com.pelviza.snmpproxy.main.Startup;

/**
 * Sends through the plug-in as the server joins it, to an NMS listening on 127.0.0.1.
 */
public class SnmpForwardingTest {

  /**
   * Serves both as the trap OID and as the base of each caller binding's OID: value i gets
   * TRAP_OID + "." + i, so the first value is bound at 1.3.6.1.4.1.99.0.1.0.
   */
  private static final String TRAP_OID = "1.3.6.1.4.1.99.0.1";

  @Before
  public void startPlugin() {
    // Also reloads snmpproxy.properties, undoing what an earlier test set.
    new Startup().start();
  }

  @Test
  public void forwardsStringIntegerAndAddressBindingsOverUdpAndDropsOthers() throws Exception {
    // The listener is opened first because pointAt needs its port.
    Nms nms = Nms.udp();
    pointAt("udp", nms.port);

    // Four values go in, but only the String, Integer and IPAddress are expected back; the Long at
    // index 3 gets no binding.
    SnmpManagerImpl.getInstance().sendNotification(notification(new Object[] {
        "text", Integer.valueOf(7), new IPAddress("10.1.2.3"), Long.valueOf(5L) }));

    PDU pdu = nms.next();
    assertEquals(PDU.TRAP, pdu.getType());
    // 5 = sysUpTime + snmpTrapOID + 3 caller bindings, so the dropped Long must be absent rather
    // than sent in some other form.
    assertEquals(5, pdu.size());
    assertEquals(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(1234L)), pdu.get(0));
    assertEquals(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(TRAP_OID)), pdu.get(1));
    assertEquals(new VariableBinding(new OID(TRAP_OID + ".0"), new OctetString("text")), pdu.get(2));
    assertEquals(new VariableBinding(new OID(TRAP_OID + ".1"), new Integer32(7)), pdu.get(3));
    assertEquals(new VariableBinding(new OID(TRAP_OID + ".2"), new IpAddress("10.1.2.3")), pdu.get(4));
    nms.close();
  }

  @Test
  public void forwardsOverTcp() throws Exception {
    Nms nms = Nms.tcp();
    pointAt("tcp", nms.port);

    SnmpManagerImpl.getInstance().sendNotification(notification(new Object[] { "over tcp" }));

    assertEquals(new OctetString("over tcp"), nms.next().get(2).getVariable());
    nms.close();
  }

  @Test
  public void repeatedTrapsShareOneSession() throws Exception {
    Nms nms = Nms.udp();
    pointAt("udp", nms.port);
    // Counted after this case's own listener is open, so the expected +1 can only come from the
    // manager's sending session.
    int before = senderThreads();

    for (int i = 0; i < 3; i++) {
      SnmpManagerImpl.getInstance().sendNotification(notification(new Object[] { "trap " + i }));
      assertEquals(new OctetString("trap " + i), nms.next().get(2).getVariable());
    }
    // Exactly one more thread after three traps means every trap after the first reused the first
    // one's UDP session.
    assertEquals(before + 1, senderThreads());
    nms.close();
  }

  @Test
  public void anUpdatedTargetIsUsedForTheNextTrap() throws Exception {
    Nms first = Nms.udp();
    Nms second = Nms.udp();
    // Both listeners are already open, so only the re-pointing at the second port decides which
    // one receives the next trap.
    pointAt("udp", first.port);
    SnmpManagerImpl.getInstance().sendNotification(notification(new Object[] { "first" }));
    assertEquals(new OctetString("first"), first.next().get(2).getVariable());

    pointAt("udp", second.port);
    SnmpManagerImpl.getInstance().sendNotification(notification(new Object[] { "second" }));
    assertEquals(new OctetString("second"), second.next().get(2).getVariable());
    first.close();
    second.close();
  }

  @Test
  public void namedTargetsAndVersionsOtherThanV2cAreRefused() throws Exception {
    try {
      // Any target name other than the default is refused before anything is sent.
      SnmpManagerImpl.getInstance().sendNotification(notification(new Object[0]), "other");
      fail("a named target was accepted");
    } catch (SnmpException e) {
      assertEquals("Named NMS targets not currently supported", e.getMessage());
    }

    // With protocol set to 0 and the target reloaded, the next send must fail with a message
    // naming version 0.
    PropertiesManager.getInstance().setProperty("snmp.target.protocol", "0");
    SnmpManagerImpl.getInstance().notifyTargetUpdated("default");
    try {
      SnmpManagerImpl.getInstance().sendNotification(notification(new Object[0]));
      fail("SNMPv1 was accepted");
    } catch (SnmpException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("version 0 not supported"));
    }
  }

  @Test
  public void theExampleDeliversItsTrap() throws Exception {
    Nms nms = Nms.udp();
    pointAt("udp", nms.port);

    // Runs the example sender unchanged; only the listener it reaches comes from pointAt, and the
    // checks cover its six bindings.
    new SnmpTrapTest().test1();

    PDU pdu = nms.next();
    assertEquals(6, pdu.size());
    assertEquals(new OID("1.3.6.1.4.1.332.11.6.100.1"), pdu.get(1).getVariable());
    assertEquals(new OctetString("00000000-00000000-00409DFF-FF000001"), pdu.get(2).getVariable());
    assertEquals(new OctetString("Description"), pdu.get(3).getVariable());
    assertEquals(new OctetString("Contact"), pdu.get(4).getVariable());
    assertEquals(new OctetString("Location"), pdu.get(5).getVariable());
    nms.close();
  }

  /**
   * Only transport and port change, so the host still comes from the loaded properties.
   * notifyTargetUpdated("default") makes the next send pick up the new values.
   */
  private static void pointAt(String transport, int port) {
    PropertiesManager.getInstance().setProperty("snmp.target.transport", transport);
    PropertiesManager.getInstance().setProperty("snmp.target.host.port", String.valueOf(port));
    SnmpManagerImpl.getInstance().notifyTargetUpdated("default");
  }

  /**
   * Listen threads of the UDP sessions open in this JVM.
   */
  private static int senderThreads() {
    int count = 0;
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      // Counts every thread whose name has SNMP4J's UDP listen-thread prefix, including the Nms
      // listeners opened in this JVM.
      if (thread.getName().startsWith("DefaultUDPTransportMapping_")) {
        count++;
      }
    }
    return count;
  }

  /**
   * A notification with uptime 1234 and TRAP_OID, binding each value to TRAP_OID.index.
   */
  private static AbstractSnmpNotification notification(Object[] values) {
    // Needed only as the outer instance for the inner class Vb.
    SnmpTrapTest example = new SnmpTrapTest();
    // An empty anonymous subclass, because AbstractSnmpNotification is abstract.
    AbstractSnmpNotification notification = new AbstractSnmpNotification() { };
    notification.setSystemUptime(1234L);
    notification.setSnmpTrapOID(TRAP_OID);
    for (int i = 0; i < values.length; i++) {
      notification.addVariableBinding(example.new Vb(TRAP_OID + "." + i, values[i]));
    }
    return notification;
  }

  /**
   * An NMS on 127.0.0.1 and a free port that keeps the PDUs it receives.
   */
  private static class Nms implements CommandResponder {
    /**
     * Unbounded, so add() from SNMP4J's receive thread never blocks.
     */
    private final BlockingQueue<PDU> received = new LinkedBlockingQueue<PDU>();
    private final Snmp snmp;
    final int port;

    static Nms udp() throws IOException {
      // Port 0 lets the OS choose a free port; the constructor reads the real one back.
      return new Nms(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0")));
    }

    static Nms tcp() throws IOException {
      return new Nms(new DefaultTcpTransportMapping(new TcpAddress("127.0.0.1/0")));
    }

    private Nms(TransportMapping<? extends Address> transport) throws IOException {
      snmp = new Snmp(transport);
      snmp.addCommandResponder(this);
      snmp.listen();
      // Read from the transport's listen address, so port holds the bound port rather than 0.
      port = ((TransportIpAddress) transport.getListenAddress()).getPort();
    }

    public <A extends Address> void processPdu(CommandResponderEvent<A> event) {
      received.add(event.getPDU());
    }

    PDU next() throws InterruptedException {
      // A timeout gives null, which turns into a "no trap arrived" failure instead of a hung test.
      PDU pdu = received.poll(5, TimeUnit.SECONDS);
      assertNotNull("no trap arrived", pdu);
      return pdu;
    }

    void close() throws IOException {
      snmp.close();
    }
  }
}
