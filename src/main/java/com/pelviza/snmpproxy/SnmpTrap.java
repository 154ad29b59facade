package com.pelviza.snmpproxy;

import org.snmp4j.PDU;

/**
 * Base for the fixed-trap classes; subclasses add bindings to a PDU already typed TRAP.
 */
public abstract class SnmpTrap {

  /**
   * Subclass constructors add to this PDU after super() sets its type.
   */
  protected PDU pdu = new PDU();
  
  public SnmpTrap() {
    super();
    // set the pdu type
    pdu.setType(PDU.TRAP);        
  }

  /**
   * @return the pdu
   */
  public PDU getPdu() {
    return pdu;
  }
  /**
   * @param pdu the pdu to set
   */
  public void setPdu(PDU pdu) {
    this.pdu = pdu;
  }

}
