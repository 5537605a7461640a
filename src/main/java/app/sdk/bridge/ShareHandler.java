package app.sdk.bridge;

/**
 * The host's share interface of a plugin, answered by the plugin.
 */
public final class ShareHandler extends ForwardingHandler {
	public ShareHandler(share.SharePlugin plugin) {
		super(plugin);
	}
}
