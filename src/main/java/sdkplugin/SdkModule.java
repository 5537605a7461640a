package sdkplugin;

/**
 * One category interface of a third-party SDK plugin (analytics, crash, ad, market, account, share).
 */
public interface SdkModule {
    String getName();
}
