/*
 * Binds a LinearLayout root holding a nested layouts.IncludedLayoutBinding and an X5WebView.
 */
package evneria;

import android.view.View;
import android.widget.LinearLayout;

import com.obvavo.core.view.custom.X5WebView;

import androidx.viewbinding.ViewBinding;

final public class WebBinding implements ViewBinding {

    public final LinearLayout root;

    public final layouts.IncludedLayoutBinding content;

    public final X5WebView webView;

    public WebBinding(final LinearLayout root,
                      final layouts.IncludedLayoutBinding content,
                      final X5WebView webView) {
        this.root = root;
        this.content = content;
        this.webView = webView;
    }

    /**
     * Returns the LinearLayout given at construction, which is the outermost view of the bound
     * layout.
     */
    @Override
    public View getRoot() {
        return root;
    }

}
