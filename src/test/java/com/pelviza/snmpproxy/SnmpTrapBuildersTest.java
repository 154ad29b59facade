/*
 * Checks the binding order in each standard trap builder's PDU: sysUpTime, snmpTrapOID, then
 * ifIndex for link traps only, then sysDescr, then the caller's bindings. It also checks that a
 * null caller array adds nothing.
 */
package com.pelviza.snmpproxy;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.snmp4j.PDU;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;

public class SnmpTrapBuildersTest {

  private static final VariableBinding EXTRA =
      new VariableBinding(new OID("1.3.6.1.4.1.99.1"), new OctetString("extra"));
  private static final VariableBinding[] EXTRAS = { EXTRA };

  @Test
  public void standardTrapsLeadWithTheirFixedBindingsThenTheCallers() {
    // Passing null as ifIndex tells assertTrap that this trap has no interface binding.
    assertTrap(new ColdStartTrap("box", 42L, EXTRAS), SnmpConstants.coldStart, null);
    assertTrap(new WarmStartTrap("box", 42L, EXTRAS), SnmpConstants.warmStart, null);
    assertTrap(new AuthenticationFailureTrap("box", 42L, EXTRAS),
        SnmpConstants.authenticationFailure, null);
    assertTrap(new LinkUpTrap("box", 42L, 7, EXTRAS), SnmpConstants.linkUp, Integer.valueOf(7));
    assertTrap(new LinkDownTrap("box", 42L, 3, EXTRAS), SnmpConstants.linkDown, Integer.valueOf(3));
  }

  @Test
  public void nullCallerBindingsAddNothing() {
    // 3 = sysUpTime + snmpTrapOID + sysDescr; LinkDown adds its ifIndex binding, which makes 4.
    assertEquals(3, new ColdStartTrap("box", 42L, null).getPdu().size());
    assertEquals(4, new LinkDownTrap("box", 42L, 3, null).getPdu().size());
  }

  private static void assertTrap(SnmpTrap trap, OID trapOid, Integer ifIndex) {
    PDU pdu = trap.getPdu();
    int i = 0;
    assertEquals(PDU.TRAP, pdu.getType());
    assertEquals(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(42L)), pdu.get(i++));
    assertEquals(new VariableBinding(SnmpConstants.snmpTrapOID, trapOid), pdu.get(i++));
    if (ifIndex != null) {
      // The interface index is both the last arc of the OID and the value: 7 gives
      // 1.3.6.1.2.1.2.2.1.1.7 bound to Integer32(7).
      assertEquals(new VariableBinding(new OID("1.3.6.1.2.1.2.2.1.1." + ifIndex),
          new Integer32(ifIndex.intValue())), pdu.get(i++));
    }
    assertEquals(new VariableBinding(SnmpConstants.sysDescr, new OctetString("box")), pdu.get(i++));
    assertEquals(EXTRA, pdu.get(i++));
    // After the increments, i counts the bindings checked, so any extra trailing binding fails
    // here.
    assertEquals(i, pdu.size());
  }
}
