package share;

import sdkplugin.SdkModule;

/**
 * The share category of a plugin.
 */
public abstract class SharePlugin implements SdkModule {
}
