/*
 * Builds a warmStart TRAP PDU. The superclass constructor sets the PDU type, and this constructor
 * adds sysUpTime, snmpTrapOID and sysDescr in that order.
 */
package com.pelviza.snmpproxy;

import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;

public class WarmStartTrap extends SnmpTrap {

  public WarmStartTrap(String description, long uptime, VariableBinding[] bindings) {

    super();
    // create the variable bindings
    VariableBinding[] varBindings = new VariableBinding[3];
    varBindings[0] = new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(uptime));
    varBindings[1] = new VariableBinding(SnmpConstants.snmpTrapOID, SnmpConstants.warmStart);
    
    // per MIB-II RFC 1213
    varBindings[2] = new VariableBinding(SnmpConstants.sysDescr, new OctetString(description));

    // The fixed bindings go in before the caller's, so sysUpTime and snmpTrapOID stay first. A
    // null array is skipped.
    pdu.addAll(varBindings);
    if (bindings != null) {
      pdu.addAll(bindings);
    }
  }

}
