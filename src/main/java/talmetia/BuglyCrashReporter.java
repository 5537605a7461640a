/*
 * Forwards crash reports from game-engine scripting layers to Bugly, picking the Bugly call by the
 * category string, and sets the user scene tag.
 */
package talmetia;

import android.content.Context;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.inner.InnerApi;

import crash.CrashPlugin;

public final class BuglyCrashReporter extends CrashPlugin {
    @Override
    public final String getName() {
        return "Bugly";
    }

    /**
     * Send crash data to Bugly.
     */
    @Override
    public final void postCrash(String category, String summary, String reason, String stackTrace) {
        // Unity crashes use their own Bugly entry point, while the two Cocos categories share one
        // call keyed by a numeric type (5 or 6). Any other category, null included, is logged and
        // dropped without posting.
        if ("Unity".equals(category)) {
            InnerApi.postU3dCrashAsync(summary, reason, stackTrace);
        } else {
            int category2;
            if ("CocosLua".equals(category)) {
                category2 = 5;
            } else if ("CocosJS".equals(category)) {
                category2 = 6;
            } else {
                BuglyLog.e("BuglySdk", "The category of exception posted is unknown: " + category);
                return;
            }
            InnerApi.postCocos2dxCrashAsync(category2, summary, reason, stackTrace);
        }
    }

    /**
     * Set the tag of the current scene in the case of exceptions.
     */
    @Override
    public final void setSceneTag(Context context, int tag) {
        CrashReport.setUserSceneTag(context, tag);
    }
}
