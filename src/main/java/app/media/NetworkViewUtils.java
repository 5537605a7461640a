/*
 * Switches between a list and its no-network placeholder based on connectivity, and shows short
 * toasts. updateNetworkViews reads the active network from the activity's ConnectivityManager and
 * makes exactly one of the two views visible, treating either null view as absent.
 */
package app.media;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvavo.core.view.custom.NoNetworkView;

import android.content.Context;

public final class NetworkViewUtils {
    public static void updateNetworkViews(FragmentActivity activity, RecyclerView recyclerView, NoNetworkView noNetworkView) {
        NetworkInfo activeNetwork;
        boolean isAvailable = false;
        // A null activity or no active network counts as offline, so the placeholder is shown.
        if (activity != null && (activeNetwork = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()) != null) {
            isAvailable = activeNetwork.isAvailable();
        }
        if (isAvailable) {
            // Visibility is set only when it differs.
            if (recyclerView != null && recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (noNetworkView != null && noNetworkView.getVisibility() != View.GONE) {
                noNetworkView.setVisibility(View.GONE);
            }
            return;
        }
        // The offline branch mirrors the online one: the placeholder becomes visible and the list
        // is gone.
        if (noNetworkView != null && noNetworkView.getVisibility() != View.VISIBLE) {
            noNetworkView.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null && recyclerView.getVisibility() != View.GONE) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public static void showToast(Context context, String str) {
        // Uses the short duration, and the toast is shown at once.
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }
}
