package app.sdk.bridge;

/**
 * The host's market interface of a plugin, answered by the plugin.
 */
public final class MarketHandler extends ForwardingHandler {
	public MarketHandler(market.MarketPlugin plugin) {
		super(plugin);
	}
}
