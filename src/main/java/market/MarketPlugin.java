package market;

import sdkplugin.SdkModule;

/**
 * The market category of a plugin.
 */
public abstract class MarketPlugin implements SdkModule {
}
