package app.sdk.bridge;

/**
 * The host's account interface of a plugin, answered by the plugin.
 */
public final class AccountSdkHandler extends ForwardingHandler {
	public AccountSdkHandler(account.AccountPlugin plugin) {
		super(plugin);
	}
}
