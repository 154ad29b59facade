package net.embr.util.net;

/**
 * Stand-in for the device server's API: an IPv4 address.
 */
public class IPAddress {

	private final int[] octets = new int[4];

	/**
	 * @param address the address in dotted form, such as "192.168.0.1".
	 * @throws IllegalArgumentException when it is not an IPv4 address.
	 */
	public IPAddress(String address) {
		String[] parts = address.trim().split("\\.", -1);
		if (parts.length != 4) {
			throw new IllegalArgumentException("Not an IPv4 address: " + address);
		}
		for (int i = 0; i < 4; i++) {
			octets[i] = Integer.parseInt(parts[i]);
			if (octets[i] < 0 || octets[i] > 255) {
				throw new IllegalArgumentException("Not an IPv4 address: " + address);
			}
		}
	}

	/**
	 * @return the address in dotted form.
	 */
	public String toString() {
		return octets[0] + "." + octets[1] + "." + octets[2] + "." + octets[3];
	}

}
