package net.embr.dp.apicomp;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import net.embr.dp.api.Extension;
import net.embr.dp.api.Server;
import net.embr.util.PropertiesManager;

/**
 * Stand-in for the device server's API: the server's registry of extensions, and the loader of
 * the settings files of its plug-ins. This stand-in runs no servers.
 */
public class ServerInfo {

	private static final ServerInfo instance = new ServerInfo();

	private final Map extensions = new HashMap();

	private ServerInfo() {}

	public static ServerInfo getInstance() {
		return instance;
	}

	public synchronized void registerExtension(String name, Extension extension) {
		extensions.put(name, extension);
	}

	public synchronized void unRegisterExtension(String name) {
		extensions.remove(name);
	}

	/**
	 * @return the extension registered under name, or null when there is none.
	 */
	public synchronized Extension getExtension(String name) {
		return (Extension) extensions.get(name);
	}

	/**
	 * @return null: the stand-in runs no servers.
	 */
	public Server getServer(String name) {
		return null;
	}

	/**
	 * Read the properties file of that name from the class path into the PropertiesManager.
	 *
	 * @param name name of the properties file.
	 * @throws LoadPropertiesException when the file is missing or can't be read.
	 */
	public void loadProperties(String name) throws LoadPropertiesException {
		Properties properties = new Properties();
		InputStream in = ServerInfo.class.getClassLoader().getResourceAsStream(name);
		if (in == null) {
			throw new LoadPropertiesException(name + " not found");
		}
		try {
			properties.load(in);
			in.close();
		} catch (IOException e) {
			throw new LoadPropertiesException(name + ": " + e.getMessage());
		}
		PropertiesManager pMgr = PropertiesManager.getInstance();
		Iterator it = properties.stringPropertyNames().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			pMgr.setProperty(key, properties.getProperty(key));
		}
	}

	/**
	 * A properties file could not be loaded.
	 */
	public static class LoadPropertiesException extends Exception {

		public LoadPropertiesException(String message) {
			super(message);
		}

	}

}
