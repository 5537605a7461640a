package app.sdk.bridge;

/**
 * The host's ad loader's interface of a plugin, answered by the plugin.
 */
public final class AdHandler extends ForwardingHandler {
	public AdHandler(ad.AdLoader plugin) {
		super(plugin);
	}
}
