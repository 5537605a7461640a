// Stand-in for the UMeng SDK's UMGameAgent (not served): each game event becomes a line in MobclickAgent's events.
package com.umeng.analytics.game;

import com.umeng.analytics.MobclickAgent;

/**
 * Joins the event name and its arguments with spaces (a price of 2 prints as "2.0") and passes the
 * line to MobclickAgent.record, which drops it until UMConfigure.init runs.
 */
public final class UMGameAgent {
    private UMGameAgent() {
    }

    public static void startLevel(String level) {
        MobclickAgent.record("startLevel " + level);
    }

    public static void finishLevel(String level) {
        MobclickAgent.record("finishLevel " + level);
    }

    public static void failLevel(String level) {
        MobclickAgent.record("failLevel " + level);
    }

    public static void buy(String item, int count, double price) {
        MobclickAgent.record("buy " + item + " " + count + " " + price);
    }

    public static void use(String item, int count, double price) {
        MobclickAgent.record("use " + item + " " + count + " " + price);
    }

    public static void bonus(String item, int count, double price, int trigger) {
        MobclickAgent.record("bonus " + item + " " + count + " " + price + " " + trigger);
    }

    public static void bonus(double coin, int trigger) {
        MobclickAgent.record("bonus " + coin + " " + trigger);
    }

    public static void setPlayerLevel(int level) {
        MobclickAgent.record("playerLevel " + level);
    }

    public static void pay(double money, double coin, int source) {
        MobclickAgent.record("pay " + money + " " + coin + " " + source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        MobclickAgent.record("pay " + money + " " + item + " " + number + " " + price + " " + source);
    }
}
