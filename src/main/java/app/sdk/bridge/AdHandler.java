package app.sdk.bridge;

/**
 * The host's interface of an ad loader, answered by the loader.
 */
public final class AdHandler extends ForwardingHandler {
	public AdHandler(ad.AdLoader loader) {
		super(loader);
	}
}
