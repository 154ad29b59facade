package net.embr.util;

import java.util.Properties;

/**
 * Stand-in for the device server's API: the settings that the server and its plug-ins load.
 */
public class PropertiesManager {

	private static final PropertiesManager instance = new PropertiesManager();

	private final Properties properties = new Properties();

	private PropertiesManager() {}

	public static PropertiesManager getInstance() {
		return instance;
	}

	/**
	 * @return the value, or null when the setting is not there.
	 */
	public String getProperty(String name) {
		return properties.getProperty(name);
	}

	public void setProperty(String name, String value) {
		properties.setProperty(name, value);
	}

}
