/*
 * Adapts the app's analytics plugin interface to UMeng. General events and profile sign-in go to
 * MobclickAgent, while level, item, coin and payment tracking go to UMGameAgent. Each method
 * forwards directly, reordering arguments where UMeng's signatures differ and turning payment type
 * names into UMeng's numeric channel codes.
 */
package talmetia;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Map;

import analytics.AnalyticsPlugin;

public final class UMengAnalytics extends AnalyticsPlugin {
    @Override
    public final String getName() {
        return "UMeng";
    }

    @Override
    public final void onEvent(Context context, String eventName, Map<String, String> attributes) {
        // A null attribute map selects the overload without attributes.
        if (attributes == null) {
            MobclickAgent.onEvent(context, eventName);
        } else {
            MobclickAgent.onEvent(context, eventName, attributes);
        }
    }

    @Override
    public final void startLevel(String levelName) {
        UMGameAgent.startLevel(levelName);
    }

    @Override
    public final void finishLevel(String levelName) {
        UMGameAgent.finishLevel(levelName);
    }

    @Override
    public final void failLevel(String levelName) {
        UMGameAgent.failLevel(levelName);
    }

    @Override
    public final void buy(int itemCount, int itemValue, String itemId) {
        // UMeng takes the item ID first, then count and value.
        UMGameAgent.buy(itemId, itemCount, itemValue);
    }

    @Override
    public final void use(int itemCount, int itemValue, String itemId) {
        UMGameAgent.use(itemId, itemCount, itemValue);
    }

    @Override
    public final void bonusItem(String itemId, int itemCount, int triggerId, int itemValue) {
        // The value argument goes before the trigger ID, the reverse of this method's parameter
        // order.
        UMGameAgent.bonus(itemId, itemCount, itemValue, triggerId);
    }

    @Override
    public final void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public final void onProfileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    @Override
    public final void onProfileSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    @Override
    public final void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public final void payCoins(int payValue, int coinBalance, String payType) {
        // The payment type string is turned into a numeric channel by toPayChannel before
        // forwarding.
        UMGameAgent.pay(payValue, coinBalance, toPayChannel(payType));
    }

    @Override
    public final void payDetailed(int payValue, String iapId, int itemCount, int itemValue, String payType) {
        UMGameAgent.pay(payValue, iapId, itemCount, itemValue, toPayChannel(payType));
    }

    /**
     * Matches payType case-sensitively against eight names and returns 1 to 8 in the listed order,
     * e.g. "alipay" gives 2 and "paypal" gives 8. Any other string gives 0. payType must not be
     * null, since equals is called on it.
     */
    public static int toPayChannel(String payType) {
        if (payType.equals("google")) {
            return 1;
        } else if (payType.equals("alipay")) {
            return 2;
        } else if (payType.equals("netbank")) {
            return 3;
        } else if (payType.equals("cft")) {
            return 4;
        } else if (payType.equals("mm")) {
            return 5;
        } else {
            if (payType.equals("wo")) {
                return 6;
            }
            if (payType.equals("egame")) {
                return 7;
            }
            if (payType.equals("paypal")) {
                return 8;
            }
            return 0;
        }
    }

    /**
     * Coin bonuses use UMGameAgent's two-argument bonus overload, distinct from the item bonus
     * above.
     */
    @Override
    public final void bonusCoins(int coinValue, int triggerId) {
        UMGameAgent.bonus(coinValue, triggerId);
    }
}
