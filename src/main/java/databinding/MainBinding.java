package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.obvavo.app.view.AppUi;

/**
 * Views of activity_main: its root is the tab shell.
 */
public final class MainBinding implements ViewBinding {
    public final AppUi root;
    public final AppUi appUi;

    public MainBinding(AppUi root, AppUi appUi) {
        this.root = root;
        this.appUi = appUi;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
