package app.media;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvavo.core.view.custom.NoNetworkView;

import android.content.Context;

public final class NetworkViewUtils {
    /**
     * A null activity or no active network counts as offline; exactly one of the two views is then
     * shown.
     */
    public static void updateNetworkViews(FragmentActivity activity, RecyclerView recyclerView, NoNetworkView noNetworkView) {
        NetworkInfo activeNetwork;
        boolean isAvailable = false;
        if (activity != null && (activeNetwork = ((ConnectivityManager) activity.getSystemService("connectivity")).getActiveNetworkInfo()) != null) {
            isAvailable = activeNetwork.isAvailable();
        }
        if (isAvailable) {
            // 0 is View.VISIBLE and 8 is View.GONE; visibility is set only when it differs.
            if (recyclerView != null && recyclerView.getVisibility() != 0) {
                recyclerView.setVisibility(0);
            }
            if (noNetworkView != null && noNetworkView.getVisibility() != 8) {
                noNetworkView.setVisibility(8);
            }
            return;
        }
        if (noNetworkView != null && noNetworkView.getVisibility() != 0) {
            noNetworkView.setVisibility(0);
        }
        if (recyclerView != null && recyclerView.getVisibility() != 8) {
            recyclerView.setVisibility(8);
        }
    }

    public static void showToast(Context context, String str) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, str, 0).show();
    }
}
