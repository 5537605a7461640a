/*
 * Holds the state of one permission prompt: its permissions, dialog labels, shown dialog,
 * listeners and pending dispatcher entry. It also has static lifecycle callbacks and per-activity
 * request lists.
 */
package app.media;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PermissionRequest {
    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public static Set<Activity> pendingActivities;
    public static Map<Activity, List<PermissionRequest>> activityRequests;
    public String positiveLabel;
    public ResultListener listener;
    public Task callback;
    public PermissionResultDispatcher.PendingRequest state;
    public String negativeLabel;
    public List<String> permissions;
    public AlertDialog dialog;
    public Runnable dismissAction;

    /**
     * The string argument is ignored, and every field starts at its default.
     */
    public PermissionRequest(String str) {
    }

    public interface ResultListener {
    }

    public interface Task {
    }
}
