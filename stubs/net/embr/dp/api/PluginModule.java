package net.embr.dp.api;

/**
 * Stand-in for the device server's API: a module that the server starts, then tells when all
 * plug-ins are loaded.
 */
public interface PluginModule {

	void start();

	void pluginsLoaded();

}
