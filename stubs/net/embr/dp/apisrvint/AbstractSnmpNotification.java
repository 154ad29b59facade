package net.embr.dp.apisrvint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device server's API: base of notifications, keeping what its subclass sets.
 */
public abstract class AbstractSnmpNotification implements SnmpNotification {

	private long systemUpTime;
	private String snmpTrapOID;
	private List variableBindings = new ArrayList();

	public long getSystemUpTime() {
		return systemUpTime;
	}

	public void setSystemUptime(long systemUpTime) {
		this.systemUpTime = systemUpTime;
	}

	public String getSnmpTrapOID() {
		return snmpTrapOID;
	}

	public void setSnmpTrapOID(String snmpTrapOID) {
		this.snmpTrapOID = snmpTrapOID;
	}

	public List getVariableBindings() {
		return variableBindings;
	}

	public void addVariableBinding(VariableBinding variableBinding) {
		variableBindings.add(variableBinding);
	}

}
