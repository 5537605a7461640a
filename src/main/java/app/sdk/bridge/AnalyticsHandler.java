package app.sdk.bridge;

/**
 * The host's analytics interface of a plugin, answered by the plugin.
 */
public final class AnalyticsHandler extends ForwardingHandler {
	public AnalyticsHandler(analytics.AnalyticsPlugin plugin) {
		super(plugin);
	}
}
