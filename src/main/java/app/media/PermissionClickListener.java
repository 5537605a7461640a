package app.media;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import permissions.PermissionStatus;
import app.media.RequestLauncher;

public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionRequest request;
    public final Activity activity;

    public PermissionClickListener(PermissionRequest request, Activity activity) {
        this.request = request;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PermissionRequest requestLauncher = this.request;
        PermissionHelper.PendingRequest pendingRequest = new PermissionHelper.PendingRequest();
        requestLauncher.state = pendingRequest;
        pendingRequest.permissions = requestLauncher.permissions;
        pendingRequest.host = new PermissionHelper.PermissionHost() {
        };
        pendingRequest.startTime = System.currentTimeMillis();
        // Drop duplicates and keep only the permissions that are not granted yet
        Set<String> unique = new LinkedHashSet();
        unique.addAll(pendingRequest.permissions);
        pendingRequest.permissions = new ArrayList();
        for (String permission : unique) {
            if (PermissionStatus.check(this.activity, permission) != 0) {
                pendingRequest.permissions.add(permission);
            }
        }
        // With nothing left to ask for, the result is delivered at once and nothing is registered
        // or launched.
        if (pendingRequest.permissions.isEmpty()) {
            PermissionHelper.deliverResult(this.activity, pendingRequest, null);
            return;
        }
        // The map is created on first use; an entry with the same request code replaces the older
        // one.
        if (PermissionHelper.pendingRequests == null) {
            PermissionHelper.pendingRequests = new HashMap();
        }
        PermissionHelper.pendingRequests.put(pendingRequest.requestCode, pendingRequest);
        String[] requested = new String[pendingRequest.permissions.size()];
        pendingRequest.permissions.toArray(requested);
        RequestLauncher.launch(this.activity, requested, pendingRequest.requestCode);
    }
}
