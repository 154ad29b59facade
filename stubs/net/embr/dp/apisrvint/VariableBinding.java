package net.embr.dp.apisrvint;

/**
 * Stand-in for the device server's API: one variable binding of a notification, an OID in dotted
 * form and its value.
 */
public interface VariableBinding {

	String getOid();

	Object getValue();

}
