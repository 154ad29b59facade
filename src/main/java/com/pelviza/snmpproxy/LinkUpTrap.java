/*
 * Builds a linkUp TRAP PDU for one interface. It adds sysUpTime, snmpTrapOID, an ifIndex binding
 * for that interface, sysDescr, then any bindings the caller passes.
 */
package com.pelviza.snmpproxy;

import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;

public class LinkUpTrap extends SnmpTrap {

  public LinkUpTrap(String description, long uptime, int ifIndex, VariableBinding[] bindings) {

    super();
    // create the variable bindings
    VariableBinding[] varBindings = new VariableBinding[4];
    varBindings[0] = new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(uptime));
    varBindings[1] = new VariableBinding(SnmpConstants.snmpTrapOID, SnmpConstants.linkUp);
    // The ifIndex column OID takes the index as its last sub-identifier. For example, index 7
    // yields 1.3.6.1.2.1.2.2.1.1.7 bound to 7.
    varBindings[2] = new VariableBinding(new OID("1.3.6.1.2.1.2.2.1.1." + String.valueOf(ifIndex)), new Integer32(ifIndex));

    // per MIB-II RFC 1213
    varBindings[3] = new VariableBinding(SnmpConstants.sysDescr, new OctetString(description));

    // The fixed bindings precede the caller's, so sysUpTime and snmpTrapOID lead the PDU.
    pdu.addAll(varBindings);
    // A null array means no extra bindings.
    if (bindings != null) {
      pdu.addAll(bindings);
    }
  }
}
