package com.pelviza.snmpproxy;

import java.util.List;

import net.embr.dp.apisrvint.SnmpNotification;
import net.embr.dp.apisrvint.VariableBinding;
import net.embr.util.net.IPAddress;

import org.snmp4j.PDU;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;

/* (non-Javadoc)
 * This class maps the abstract representation of an SNMP notification to one
 * using the SNMP4J library.
 */
public class SnmpNotificationImpl {

  /**
   * One PDU per notification, typed TRAP in the constructor.
   */
  protected PDU pdu = new PDU();

  /* (non-Javadoc)
   * Builds a TRAP PDU from the given notification.
   * 
   * @param snmpNotification
   */
  public SnmpNotificationImpl(SnmpNotification snmpNotification) {
    super();
    
    // Set the PDU type.
    pdu.setType(PDU.TRAP);

    // Add the system uptime.
    addVariableBinding(SnmpConstants.sysUpTime, new TimeTicks(snmpNotification.getSystemUpTime()));

    // Add the SNMP trap OID.
    addVariableBinding(SnmpConstants.snmpTrapOID, new OID(snmpNotification.getSnmpTrapOID()));
        
    // Add the rest of the variable bindings from the original notification.
    @SuppressWarnings("unchecked")
    List<VariableBinding> vbs = snmpNotification.getVariableBindings();
    // A null binding list throws NullPointerException; an empty one leaves just the two header
    // bindings.
    int size = vbs.size();
    for (int i = 0; i < size; i++) {
      VariableBinding vb = vbs.get(i);
      addVariableBinding(vb);
    }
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

	/**
	 * Add a variable binding to the PDU.
	 * 
	 * @param subOid OID of the variable binding.
	 * @param value Value.
	 */
	public void addVariableBinding(OID subOid, Integer32 value) {
		pdu.add(new org.snmp4j.smi.VariableBinding(subOid, value));
	}	

  /**
   * Add a variable binding to the PDU.
   * 
   * @param subOid OID of the variable binding.
   * @param value Value.
   */
  public void addVariableBinding(OID subOid, OID value) {
    pdu.add(new org.snmp4j.smi.VariableBinding(subOid, value));
  } 

	/**
	 * Add a variable binding to the PDU.
	 * 
	 * @param subOid OID of the variable binding.
	 * @param value Value.
	 */
	public void addVariableBinding(OID subOid, OctetString value) {
		pdu.add(new org.snmp4j.smi.VariableBinding(subOid, value));
	}	
  
  /**
   * Add a variable binding to the PDU.
   * 
   * @param subOid OID of the variable binding.
   * @param value Value.
   */
  public void addVariableBinding(OID subOid, TimeTicks value) {
    pdu.add(new org.snmp4j.smi.VariableBinding(subOid, value));
  } 

  /**
   * Add a variable binding to the PDU.
   * 
   * @param subOid OID of the variable binding.
   * @param value Value.
   */
  public void addVariableBinding(OID subOid, IpAddress value) {
    pdu.add(new org.snmp4j.smi.VariableBinding(subOid, value));
  } 
  
  /**
   * Add the variable binding to the PDU. String, Integer and IPAddress
   * values are mapped; other value types are ignored.
   * 
   * @param vb
   */
  public void addVariableBinding(VariableBinding vb) {
    
    String subOid = vb.getOid();
    Object value = vb.getValue();
    
    // Values of any other type, null included, are dropped silently rather than rejected.
    if (value instanceof String) {
      addVariableBinding(new OID(subOid), new OctetString((String)value));
    } else if (value instanceof Integer) {
      addVariableBinding(new OID(subOid), new Integer32((Integer)value));
    } else if (value instanceof IPAddress) {
      // The address is carried across in its string form.
      addVariableBinding(new OID(subOid), new IpAddress(((IPAddress)value).toString()));
    }
  }  
}
