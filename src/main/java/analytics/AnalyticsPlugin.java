/*
 * Declares the analytics calls that each plugin of this category implements. AnalyticsHandler
 * answers the host's analytics interface by calling the plugin's method of the same name, so these
 * names are what the host's calls are matched against.
 */
package analytics;

import android.content.Context;

import java.util.Map;

import sdkplugin.SdkModule;

/**
 * The analytics category of a plugin: events, levels, items, coins and the signed-in profile.
 */
public abstract class AnalyticsPlugin implements SdkModule {
    public abstract void onEvent(Context context, String eventName, Map<String, String> attributes);

    public abstract void startLevel(String levelName);

    public abstract void finishLevel(String levelName);

    public abstract void failLevel(String levelName);

    public abstract void buy(int itemCount, int itemValue, String itemId);

    public abstract void use(int itemCount, int itemValue, String itemId);

    /**
     * Unlike buy and use, this takes the item id first and the count second.
     */
    public abstract void bonusItem(String itemId, int itemCount, int triggerId, int itemValue);

    public abstract void setPlayerLevel(int level);

    public abstract void onProfileSignIn(String userId);

    /**
     * Shares its name with the one-argument overload; the two differ only in argument count.
     */
    public abstract void onProfileSignIn(String provider, String userId);

    public abstract void onProfileSignOff();

    public abstract void payCoins(int payValue, int coinBalance, String payType);

    public abstract void payDetailed(int payValue, String iapId, int itemCount, int itemValue, String payType);

    public abstract void bonusCoins(int coinValue, int triggerId);
}
