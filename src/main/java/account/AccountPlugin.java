package account;

import sdkplugin.SdkModule;

/**
 * The account category of a plugin.
 */
public abstract class AccountPlugin implements SdkModule {
}
