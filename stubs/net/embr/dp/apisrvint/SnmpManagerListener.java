package net.embr.dp.apisrvint;

/**
 * Stand-in for the device server's API: told when an NMS target is added to, updated in or
 * removed from the configuration.
 */
public interface SnmpManagerListener {

	void addTarget(String targetName);

	void updateTarget(String targetName);

	void removeTarget(String targetName);

}
