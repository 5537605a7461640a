package app.sdk.bridge;

/**
 * The host's crash interface of a plugin, answered by the plugin.
 */
public final class CrashHandler extends ForwardingHandler {
	public CrashHandler(crash.CrashPlugin plugin) {
		super(plugin);
	}
}
