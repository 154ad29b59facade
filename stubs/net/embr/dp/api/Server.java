package net.embr.dp.api;

/**
 * Stand-in for the device server's API: a server run by the device server.
 */
public interface Server {
}
