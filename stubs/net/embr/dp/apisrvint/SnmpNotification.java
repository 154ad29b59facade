package net.embr.dp.apisrvint;

import java.util.List;

/**
 * Stand-in for the device server's API: an SNMP notification, its uptime in hundredths of a
 * second, its trap OID and its variable bindings.
 */
public interface SnmpNotification {

	long getSystemUpTime();

	String getSnmpTrapOID();

	/**
	 * @return List of VariableBinding, in the order they were added.
	 */
	List getVariableBindings();

}
