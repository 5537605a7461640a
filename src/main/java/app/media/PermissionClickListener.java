/*
 * Starts a runtime permission request when a view is clicked. onClick builds a
 * PermissionResultDispatcher.PendingRequest, links it to the PermissionRequest through state, and
 * narrows its list to unique permissions that are not granted yet. If none remain, it hands the
 * request straight to deliverResult. Otherwise it stores the request in the dispatcher's static
 * map under its request code before asking the system, so the later result can be matched back to
 * it.
 */
package app.media;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionRequest request;
    public final Activity activity;

    public PermissionClickListener(PermissionRequest request, Activity activity) {
        this.request = request;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PermissionResultDispatcher.PendingRequest pendingRequest = new PermissionResultDispatcher.PendingRequest();
        // This is set before filtering, so the request points at this attempt even when nothing
        // needs asking.
        this.request.state = pendingRequest;
        pendingRequest.permissions = this.request.permissions;
        pendingRequest.host = new PermissionPresenter(this);
        pendingRequest.startTime = System.currentTimeMillis();
        // Drop duplicates and keep only the permissions that are not granted yet
        Set<String> unique = new LinkedHashSet();
        // LinkedHashSet keeps first-seen order: for [A, B, A] with A already granted, the new list
        // is [B].
        unique.addAll(pendingRequest.permissions);
        pendingRequest.permissions = new ArrayList();
        for (String permission : unique) {
            if (ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingRequest.permissions.add(permission);
            }
        }
        // With nothing left to ask, the result is delivered at once and neither the map nor the
        // system prompt is touched.
        if (pendingRequest.permissions.isEmpty()) {
            PermissionResultDispatcher.deliverResult(this.activity, pendingRequest, null);
            return;
        }
        // The shared map is created lazily on first use.
        if (PermissionResultDispatcher.pendingRequests == null) {
            PermissionResultDispatcher.pendingRequests = new HashMap();
        }
        PermissionResultDispatcher.pendingRequests.put(pendingRequest.requestCode, pendingRequest);
        String[] requested = new String[pendingRequest.permissions.size()];
        pendingRequest.permissions.toArray(requested);
        ActivityCompat.requestPermissions(this.activity, requested, pendingRequest.requestCode);
    }

    /**
     * The pending request's host: it leads the result back to this listener's request and activity.
     */
    public static final class PermissionPresenter implements PermissionResultDispatcher.PermissionHost {
        public final PermissionClickListener outer;

        public PermissionPresenter(PermissionClickListener outer) {
            this.outer = outer;
        }
    }
}
