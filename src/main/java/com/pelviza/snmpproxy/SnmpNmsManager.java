package com.pelviza.snmpproxy;

import java.util.HashMap;

import net.embr.dp.apicomp.ServerInfo;
import net.embr.dp.apisrvint.SnmpException;
import net.embr.dp.apisrvint.SnmpManager;
import net.embr.dp.apisrvint.SnmpManagerListener;

/**
 * SnmpNmsManager is intended to the handling of sending the TRAP messages to
 * the SNMP NMS. It depends on the SNMP4J library.
 */
public class SnmpNmsManager implements SnmpManagerListener {
	
	/**
	 * Must match the name SnmpNmsTargetFactory accepts, or every send fails.
	 */
	private static final String DEFAULT_NMS_TARGET = "default";
	
	private static SnmpNmsManager instance = null;
	/**
	 * Cache of target name to SnmpNmsTarget, read and written only inside synchronized methods.
	 */
	private HashMap targets;
	
	/**
	 * Create an instance of SnmpNmsManager.
	 * 
	 * This constructor is private to force other classes who want to use
	 * SnmpNmsManager to get the singleton reference provided through the
	 * static getInstance() method, which is in this class.
	 */
	private SnmpNmsManager() {
		targets = new HashMap();	
	}
	
	/**
	 * Gets the SnmpNmsManager singleton instance. When first called, the
	 * instance is registered as a listener with the SnmpManager extension.
	 * 
	 * @return SnmpNmsManager - Singleton instance.
	 */
	public static synchronized SnmpNmsManager getInstance() {
		
		// Registration happens once, on first creation; if the extension is absent, configuration
		// changes never flush the cache.
		if (instance==null) {
			// Create the instance.
			instance = new SnmpNmsManager();
			
			// Register as a listener for target notifications.
			SnmpManager manager = (SnmpManager) ServerInfo.getInstance().getExtension("SnmpManager");
			if (manager!=null) {
			  // Will be notified if targets are added to, updated in, or removed
			  // from the configuration.
			  manager.addListener(instance);
			}
		}
		
		return instance;
	}
	
	/**
	 * Send the SNMP notification to the default NMS target.
	 * 
	 * @param snmpNotification SNMP notification to be sent.
	 */
	public synchronized void sendNotification(SnmpNotificationImpl snmpNotification) throws SnmpException {
	  // Both overloads are synchronized on this instance, so sends are serialized.
	  sendNotification(snmpNotification, DEFAULT_NMS_TARGET);
	}		
	
	/**
	 * Send the SNMP notification to the SNMP NMS target named 
	 * "targetName".
	 * 
	 * @param snmpNotification SNMP notification to be sent.
	 */
	public synchronized void sendNotification(SnmpNotificationImpl snmpNotification, String targetName) throws SnmpException {
		// A name other than "default" makes the factory throw a RuntimeException, not an
		// SnmpException.
		getNmsTarget(targetName).sendNotification(snmpNotification);
	}

	// --- HELPER METHODS ---
	
	
	/**
	 * Flush the cached map of targets. This occurs when a target is updated
	 * in the configuration.
	 */
	public synchronized void flushCache() {
	  // Clearing forces the next send to rebuild the target from the current properties.
	  if (targets!=null) {
	    targets.clear();
	  }
	}
	
	/**
	 * Ensure the NMS target for "targetName" exists and then return a
	 * reference to the NmsTarget object;
	 * 
	 * @param targetName Target to determine if an NMS target object for 
	 * 	it can be retrieved.
	 */
	private SnmpNmsTarget getNmsTarget(String targetName) throws SnmpException {
	  // Called only from synchronized methods, which guard the unsynchronized HashMap.
	  SnmpNmsTarget snmpNmsTarget = null;
	  
	  // Do we have the NMS target in the cache?
	  if (targets.containsKey(targetName)) {
	    snmpNmsTarget = (SnmpNmsTarget) targets.get(targetName);
	  } else {
  		// Create the NMS target for the given target name.
  		SnmpNmsTargetFactory snmpNmsTargetFactory = new SnmpNmsTargetFactory();
		  // If creation throws, nothing is cached and the next send tries again.
		  snmpNmsTarget = snmpNmsTargetFactory.create(targetName);
		  targets.put(targetName, snmpNmsTarget);
	  }
	  
    // Return the NMS TARGET.
	  return snmpNmsTarget;
	}
	
	// --- SnmpManagerListener Implementation  ---
	
  public void addTarget(String targetName) {
    // nothing to do.
  }

  /**
   * Any configuration change drops every cached target, not only the named one.
   */
  public void updateTarget(String targetName) {
    flushCache();
  }
  
  public void removeTarget(String targetName) {
    // nothing to do.
  }	  	
}
