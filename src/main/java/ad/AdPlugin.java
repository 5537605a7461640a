package ad;

import java.util.List;

import sdkplugin.SdkModule;

/**
 * The ad category of a plugin: its ad loaders.
 */
public abstract class AdPlugin implements SdkModule {
    public abstract List<AdLoader> getAdLoaders();
}
