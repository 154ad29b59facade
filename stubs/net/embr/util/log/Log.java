package net.embr.util.log;

/**
 * Stand-in for the device server's API: the server's log, written to standard output.
 */
public class Log {

	/**
	 * Print one line: the level, the class of the source and the message.
	 *
	 * @param source object that logs.
	 * @param message text to log.
	 * @param level severity.
	 * @param id message number.
	 */
	public static void log(Object source, String message, int level, int id) {
		System.out.println("[" + level + "] " + source.getClass().getName() + ": " + message);
	}

}
