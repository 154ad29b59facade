package com.pelviza.snmpproxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.embr.dp.api.Extension;
import net.embr.dp.apisrvint.SnmpException;
import net.embr.dp.apisrvint.SnmpManager;
import net.embr.dp.apisrvint.SnmpManagerListener;
import net.embr.dp.apisrvint.SnmpNotification;

/**
 * SnmpManagerImpl is an extension which implements the SnmpManager interface.
 * It passes the notifications sent to it to the NmsManager implementation.
 * 
 * @see net.embr.dp.apisrvint.SnmpManager
 */
public class SnmpManagerImpl implements Extension, SnmpManager {

	/**
	 * Created lazily by getInstance, which is synchronized, so only one instance is ever built.
	 */
	private static SnmpManagerImpl instance = null;
	/**
	 * Every access is guarded by synchronizing on this list, so add, remove and notify loops never
	 * overlap.
	 */
	private List listeners = new ArrayList();
	
  /* (non-Javadoc)
   * Since this is an extension, the constructor is private, and the
   * getInstance() method is used to access the singleton instance.
   */
	private SnmpManagerImpl() {}
	
	/**
	 * Get the singleton instance.
	 * 
	 * @return SnmpManagerImpl - singleton instance.
	 */
	public static synchronized SnmpManagerImpl getInstance() {
		// Lazy creation on first call; later calls return the same object.
		if (instance==null) {
			instance = new SnmpManagerImpl();
		}
		
		return instance;
	}
	
	/* (non-Javadoc)
	 * The extension passes the SNMP notification to be sent over to the NMS on
	 * to the NmsManager.
	 * 
	 * @see net.embr.dp.apisrvint.SnmpManager#sendNotification(net.embr.dp.apisrvint.SnmpNotification)
	 */
	public void sendNotification(SnmpNotification snmpNotification) throws SnmpException {
	  
		// Map the abstract SnmpNotification to one all set up and ready to go
		// based on the SNMP4J library.
	  try {
  		// Building the notification maps its bindings to SNMP4J types before delivery; delivery
  		// always goes to the default target.
  		SnmpNotificationImpl snmpNotificationImpl = new SnmpNotificationImpl(snmpNotification);
  
  		// Pass notification to NmsManager for delivery to the NMS.
  		SnmpNmsManager.getInstance().sendNotification(snmpNotificationImpl);
	  }
	  catch (SnmpException e) {
	    // Rethrows with only the message, so the original stack trace is lost to callers.
	    throw new SnmpException(e.getMessage());
	  }
	}

	/* (non-Javadoc)
	 * Named targets are not supported; always throws.
	 * 
	 * @see net.embr.dp.apisrvint.SnmpManager#sendNotification(net.embr.dp.apisrvint.SnmpNotification, java.lang.String)
	 */
	public void sendNotification(SnmpNotification snmpNotification, String targetName) throws SnmpException {
		// Any named target is refused, whatever the notification holds.
		throw new SnmpException("Named NMS targets not currently supported");
	}
	
	public void addListener(SnmpManagerListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(SnmpManagerListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}	
	
	/**
	 * Listeners are called while the list lock is held, so a listener that adds or removes
	 * listeners on this same thread would hit a concurrent modification.
	 */
	public void notifyTargetAdded(String targetName) {
		synchronized(listeners) {
			Iterator it = listeners.iterator();
			while (it.hasNext()) {
				SnmpManagerListener listener = (SnmpManagerListener) it.next();
				listener.addTarget(targetName);
			}			
		}	
	}
	
	/**
	 * Runs under the list lock; SnmpNmsManager reacts to this by clearing its target cache.
	 */
	public void notifyTargetUpdated(String targetName) {
		synchronized(listeners) {
			Iterator it = listeners.iterator();
			while (it.hasNext()) {
				SnmpManagerListener listener = (SnmpManagerListener) it.next();
				listener.updateTarget(targetName);
			}
		}	
	}

	/**
	 * Runs under the list lock.
	 */
	public void notifyTargetRemoved(String targetName) {
		synchronized(listeners) {
			Iterator it = listeners.iterator();
			while (it.hasNext()) {
				SnmpManagerListener listener = (SnmpManagerListener) it.next();
				listener.removeTarget(targetName);
			}
		}	
	}

}
