package net.embr.dp.api;

/**
 * Stand-in for the device server's API: marks a class that the server keeps in its registry of
 * extensions.
 */
public interface Extension {
}
