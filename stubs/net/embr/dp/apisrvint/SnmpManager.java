package net.embr.dp.apisrvint;

/**
 * Stand-in for the device server's API: the extension through which the server's parts send SNMP
 * notifications to the NMS.
 */
public interface SnmpManager {

	void sendNotification(SnmpNotification snmpNotification) throws SnmpException;

	void sendNotification(SnmpNotification snmpNotification, String targetName) throws SnmpException;

	void addListener(SnmpManagerListener listener);

	void removeListener(SnmpManagerListener listener);

}
