package net.embr.dp.apisrvint;

/**
 * Stand-in for the device server's API: an SNMP notification could not be sent.
 */
public class SnmpException extends Exception {

	public SnmpException(String message) {
		super(message);
	}

}
