/*
 * Shows a web page in an X5WebView under an included title bar. The title and url come from the
 * intent, and the back icon closes the screen.
 */
package app.webview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvavo.core.R;
import com.obvavo.core.view.custom.X5WebView;

import app.base.BaseBindingActivity;

import util.ViewFinder;
import app.config.ViewClickTimeKt;

import evneria.WebBinding;

import layouts.IncludedLayoutBinding;

import app.media.StatusBarUtils;
import app.media.StringChecker;

import androidx.viewbinding.ViewBinding;

@Route(path = "/component_core/activity/webView")
public final class WebViewActivity extends BaseBindingActivity<WebBinding> {
    @Override
    public final WebBinding createBinding() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_webview, null, false);
        int id = R.id.baseTitle;
        // The title bar is looked up first and the web view second; a failure on either throws
        // below.
        View findView = ViewFinder.findChildViewById(id, rootView);
        if (findView != null) {
            IncludedLayoutBinding bind = IncludedLayoutBinding.bind(findView);
            int webViewId = R.id.webview;
            X5WebView x5WebView = (X5WebView) ViewFinder.findChildViewById(webViewId, rootView);
            if (x5WebView != null) {
                return new WebBinding((LinearLayout) rootView, bind, x5WebView);
            }
            // id is moved to the web view here so the exception names it when only that view is
            // missing.
            id = webViewId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        // The status bar padding goes on the included title bar's root.
        StatusBarUtils.applyStatusBarPadding(getBinding().content.root, this);
        final ImageView imageView = getBinding().content.backIcon;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore repeated clicks within 800 ms unless the view is checkable
                if (currentTimeMillis - ViewClickTimeKt.getLastClickTime(imageView) > 800L || (imageView instanceof Checkable)) {
                    // The time is recorded before finishing, so further clicks within the window
                    // are dropped.
                    ViewClickTimeKt.setLastClickTime(imageView, currentTimeMillis);
                    WebViewActivity.this.finish();
                }
            }
        });
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            String url = getIntent().getStringExtra("url");
            // A null or empty title leaves the layout's own text, and a null or empty url leaves
            // the web view blank.
            if (!StringChecker.isNullOrEmpty(title)) {
                getBinding().content.title.setText(title);
            }
            if (!StringChecker.isNullOrEmpty(url)) {
                getBinding().webView.loadUrl(url);
            }
        }
    }
}
