/*
 * Shows a full-screen photo preview screen reached through its route. createBinding inflates a
 * layout holding a confirm button, a back icon, a preview picture and a toolbar. initView makes
 * the status bar translucent, pads the toolbar container below it and wires two click handlers. It
 * then reads one of two serializable intent extras and passes it to a page loader started through
 * ViewFinder.launch. If no usable extra is found, the screen finishes itself. loadImage is a
 * static helper that draws raw image bytes into badgeView through Glide.
 */
package activity.feedback;

import android.view.View;
import android.widget.TextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obvavo.core.R;
import com.obvavo.core.data.FileInfoDTO;
import com.obvavo.core.data.ImageFileSelectInfo;

import app.base.BaseBindingActivity;
import app.bigchar.dialog.ClickDispatcher;
import app.media.StatusBarUtils;

import util.ViewFinder;

import com.obvavo.component.bigChar.adapter.PreviewClickListener;
import com.obvavo.core.activity.PreviewPageLoader;
import com.obvavo.core.activity.PreSelectPageLoader;

import evneria.BadgedButtonBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.viewbinding.ViewBinding;

import java.io.Serializable;

@Route(path = "/component_core/activity/photoPreview")
public final class PhotoPreviewActivity extends BaseBindingActivity<BadgedButtonBinding> {
    public static final int RESULT_CANCELED = 0;

    /**
     * Glide is tied to the activity's lifecycle and shows the default image both while loading and
     * on failure. The casts keep the chained calls typed as RequestBuilder.
     */
    public static final void loadImage(PhotoPreviewActivity photoPreviewActivity, byte[] imageBytes) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(photoPreviewActivity)
                .asDrawable().load(imageBytes).placeholder(R.drawable.ic_default_image))
                .error(R.drawable.ic_default_image)).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(photoPreviewActivity.getBinding().badgeView);
    }

    @Override
    public final BadgedButtonBinding createBinding() {
        // The view is inflated with no parent and without attaching, so its root is what becomes
        // the binding's FrameLayout.
        View inflate = getLayoutInflater().inflate(R.layout.activity_photo_album_preview, null, false);
        // id always holds the view being looked up, so the exception below names the first
        // required view that is missing.
        int id = R.id.btn_ok;
        TextView button = (TextView) ViewFinder.findChildViewById(id, inflate);
        if (button != null) {
            id = R.id.iv_back;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, inflate);
            if (imageView != null) {
                id = R.id.preview_picture;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(id, inflate);
                if (imageView2 != null) {
                    id = R.id.toolbar;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, inflate);
                    if (constraintLayout != null) {
                        return new BadgedButtonBinding((FrameLayout) inflate, button, imageView, imageView2, constraintLayout);
                    }
                }
            }
        }
        // Views are checked in the order btn_ok, iv_back, preview_picture, toolbar, and only the
        // first missing one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        ImageFileSelectInfo imageFileSelectInfo;
        FileInfoDTO fileInfoDTO;
        BadgedButtonBinding binding = getBinding();
        StatusBarUtils.setTranslucentStatusBar(this);
        View container = binding.container;
        if (container != null) {
            int paddingLeft = container.getPaddingLeft();
            int paddingTop = container.getPaddingTop();
            // Push the toolbar below the system status bar
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // The status bar height is added to the existing top padding, for example 16 px plus
            // 72 px gives 88 px; if the dimen is not found, the identifier is 0 and nothing is
            // added.
            container.setPadding(paddingLeft, (identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0) + paddingTop, container.getPaddingRight(), container.getPaddingBottom());
        }
        getBinding().imageView.setOnClickListener(new PreviewClickListener(8, this));
        getBinding().badgeView.setOnClickListener(new ClickDispatcher(9, this));
        // preSelectPicData is checked first, so it wins when both extras are present.
        if (getIntent().hasExtra("preSelectPicData")) {
            Serializable serializableExtra = getIntent().getSerializableExtra("preSelectPicData");
            // A value of the wrong type is treated the same as a missing value.
            if (serializableExtra instanceof ImageFileSelectInfo) {
                imageFileSelectInfo = (ImageFileSelectInfo) serializableExtra;
            } else {
                imageFileSelectInfo = null;
            }
            if (imageFileSelectInfo != null) {
                // The early return skips finish() below, so the screen stays open while the loader
                // runs with request code 3.
                ViewFinder.launch(this, null, new PreSelectPageLoader(this, imageFileSelectInfo), 3);
                return;
            } else {
                // Control falls through to finish() after the canceled result is set.
                setResult(0, null);
            }
        } else if (getIntent().hasExtra("previewPicData")) {
            Serializable serializableExtra2 = getIntent().getSerializableExtra("previewPicData");
            if (serializableExtra2 instanceof FileInfoDTO) {
                fileInfoDTO = (FileInfoDTO) serializableExtra2;
            } else {
                fileInfoDTO = null;
            }
            if (fileInfoDTO != null) {
                // Plain preview mode hides the button before loading.
                getBinding().button.setVisibility(View.GONE);
                ViewFinder.launch(this, null, new PreviewPageLoader(this, fileInfoDTO), 3);
                return;
            }
            setResult(0, null);
        }
        // Reached when neither extra exists, which finishes without setting a result, or after a
        // canceled result was set.
        finish();
    }
}
