// Stand-in for the UMeng SDK's MobclickAgent (not served): instead of uploading, it records each event, as one line
// ("name key=value ..."), in the events list, once UMConfigure has been initialised.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class MobclickAgent {
    public static final List<String> events = new ArrayList<>();

    private MobclickAgent() {
    }

    public static void record(String line) {
        if (UMConfigure.initialized) events.add(line);
    }

    public static void onEvent(Context context, String eventName) {
        record(eventName);
    }

    public static void onEvent(Context context, String eventName, Map<String, String> attributes) {
        StringBuilder line = new StringBuilder(eventName);
        for (Map.Entry<String, String> entry : new TreeMap<>(attributes).entrySet()) {
            line.append(' ').append(entry.getKey()).append('=').append(entry.getValue());
        }
        record(line.toString());
    }

    public static void onProfileSignIn(String userId) {
        record("signIn " + userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        record("signIn " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        record("signOff");
    }
}
