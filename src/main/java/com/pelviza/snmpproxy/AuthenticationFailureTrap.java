/*
 * Builds a TRAP PDU that reports an authentication failure. It adds sysUpTime, then snmpTrapOID
 * set to authenticationFailure, then sysDescr, then any bindings the caller passes.
 */
package com.pelviza.snmpproxy;

import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;

public class AuthenticationFailureTrap extends SnmpTrap {

  public AuthenticationFailureTrap(String description, long uptime, VariableBinding[] bindings) {

    super();
    // create the variable bindings
    VariableBinding[] varBindings = new VariableBinding[3];
    // Uptime is wrapped as TimeTicks, which SNMP counts in hundredths of a second.
    varBindings[0] = new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(uptime));
    varBindings[1] = new VariableBinding(SnmpConstants.snmpTrapOID,
        SnmpConstants.authenticationFailure);

    // per MIB-II RFC 1213
    varBindings[2] = new VariableBinding(SnmpConstants.sysDescr, new OctetString(description));

    pdu.addAll(varBindings);
    // A null array adds nothing beyond the three fixed bindings.
    if (bindings != null) {
      pdu.addAll(bindings);
    }
  }

}
