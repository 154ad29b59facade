package com.pelviza.snmpproxy;

import net.embr.dp.apisrvint.SnmpException;
import net.embr.util.PropertiesManager;

public class SnmpNmsTargetFactory {

  /**
   * Matched without case, so "DEFAULT" is accepted as well.
   */
  private static final String DEFAULT_NMS_TARGET = "default";
  private static final String SNMP_TARGET_HOST_IPADDR = "snmp.target.host.ipaddr";
  private static final String SNMP_TARGET_HOST_PORT = "snmp.target.host.port";
  private static final String SNMP_TARGET_TRANSPORT = "snmp.target.transport";
  private static final String SNMP_TARGET_PROTOCOL = "snmp.target.protocol";
  private static final String SNMP_TARGET_COMMUNITY = "snmp.target.community";

  /**
   * Create a NmsTarget for the target named in the parameter.
   * 
   * If the message is delivered to "default", we create a NmsTarget from the 
   * application properties; other names are not supported.
   * 
   * @param targetName Target to create the NmsTarget for.
   * 
   * @return NmsTarget A target to send the TRAP(s) to.
   */
  public SnmpNmsTarget create(String targetName) throws SnmpException {
    SnmpNmsTarget target = null;
    // A null name fails the check and reaches the exception below.
    if (DEFAULT_NMS_TARGET.equalsIgnoreCase(targetName)) {
 	    target = getDefaultTarget();
    } else {
      // Unchecked, so it passes through throws SnmpException clauses to callers.
      throw new RuntimeException("SnmpNmsTargetFactory: Only \"default\" target supported at this time.");
		}
    
    return target;
  }
  
  /**
   * Create a NMS target using the default properties.
   * 
   * @return NMS target using the default properties.
   */
  private SnmpNmsTarget getDefaultTarget() throws SnmpException {
    // Properties are read each time a target is built, so changes apply after the cache is
    // flushed.
    SnmpNmsTarget target = null;
    
    // Retrieve properties from the application properties.
    PropertiesManager pMgr = PropertiesManager.getInstance();
    
    // Create the NMS target from the properties and then return it.
    target = new SnmpNmsTarget();
    target.setTargetIpAddress(pMgr.getProperty(SNMP_TARGET_HOST_IPADDR));
    target.setPort(pMgr.getProperty(SNMP_TARGET_HOST_PORT));
    target.setTransport(pMgr.getProperty(SNMP_TARGET_TRANSPORT));
    // A missing or non-numeric protocol property throws NumberFormatException here; the value is
    // the SNMP4J version code, with v2c the only one later accepted.
    target.setVersion(Integer.parseInt(pMgr.getProperty(SNMP_TARGET_PROTOCOL)));
    target.setCommunity(pMgr.getProperty(SNMP_TARGET_COMMUNITY));
    // Maximum PDU size 0xFFFF is 65535 bytes; two retries with a 1000 ms timeout.
    target.setMaxSizeRequestPDU(0xFFFF);
    target.setRetries(2);
    target.setTimeOut(1000L);
    
    return target;
  }
}
