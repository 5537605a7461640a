/*
 * Shows a full-screen preview of one image for the album picker. createBinding inflates the layout
 * and binds four required views. initView pads for the status bar and wires the click handlers. It
 * then reads one of two intent extras and hands it to a background loader. If the chosen extra is
 * missing or has the wrong type, the activity returns result 0 and closes.
 */
package app.photoalbum.select;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.obvavo.component.bigChar.R;
import com.obvavo.component.bigChar.adapter.PreviewClickListener;
import com.obvavo.component.bigChar.ui.PreSelectPageLoader;
import com.obvavo.component.bigChar.ui.PreviewFileSaveCoroutine;
import com.obvavo.core.data.FileInfoDTO;
import com.obvavo.core.data.ImageFileSelectInfo;

import util.ViewFinder;
import app.base.BaseBindingActivity;
import app.bigchar.dialog.ClickHandler;
import app.statusbar.StatusBarInsets;
import app.ui.binding.FrameTextBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.Serializable;

public final class PhotoAlbumPreviewActivity extends BaseBindingActivity<FrameTextBinding> {
    public static final int DEFAULT_POSITION = 0;

    // Loads the image bytes into the preview, falling back to the default image.
    public static final void loadImageBytes(PhotoAlbumPreviewActivity activity, byte[] bytes) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                .asDrawable()
                .load(bytes)
                .placeholder(com.obvavo.core.R.drawable.ic_default_image))
                .error(com.obvavo.core.R.drawable.ic_default_image))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(activity.getBinding().secondImage);
    }

    @Override
    public final FrameTextBinding createBinding() {
        // The view is inflated with no parent and not attached, so it becomes the activity's own
        // root and is cast to FrameLayout for the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_photo_album_preview, null, false);
        // id is set again before each lookup, and the nested checks stop at the first view not
        // found. For example, if btn_ok is found but iv_back is not, control falls through with id
        // equal to R.id.iv_back.
        int id = R.id.btn_ok;
        AppCompatTextView okButton = (AppCompatTextView) ViewFinder.findChildViewById(id, view);
        if (okButton != null) {
            id = R.id.iv_back;
            ImageView backImage = (ImageView) ViewFinder.findChildViewById(id, view);
            if (backImage != null) {
                id = R.id.preview_picture;
                ImageView previewImage = (ImageView) ViewFinder.findChildViewById(id, view);
                if (previewImage != null) {
                    id = R.id.toolbar;
                    ConstraintLayout toolbar = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
                    if (toolbar != null) {
                        return new FrameTextBinding((FrameLayout) view, okButton, backImage, previewImage, toolbar);
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        // The message carries the full resource name of the missing view, so a layout mismatch
        // fails at once with a readable error.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        StatusBarInsets.applyStatusBarPadding(this, this.getBinding().container);

        this.getBinding().firstImage.setOnClickListener(new ClickHandler(3, this));

        this.getBinding().secondImage.setOnClickListener(new PreviewClickListener(3, this));

        // The pre-select extra is checked first, so when an intent carries both extras the plain
        // preview one is ignored.
        if (this.getIntent().hasExtra("preSelectPicData")) {
            Serializable data = this.getIntent().getSerializableExtra("preSelectPicData");
            ImageFileSelectInfo imageInfo = null;
            // The instanceof guard turns a wrong-typed or null extra into null instead of a
            // ClassCastException.
            if (data instanceof ImageFileSelectInfo) {
                imageInfo = (ImageFileSelectInfo) data;
            }

            if (imageInfo != null) {
                // Returning here keeps the activity open while the loader fills the preview.
                ViewFinder.launch(this, null, new PreSelectPageLoader(this, imageInfo), 3);
                return;
            } else {
                // 0 is Activity.RESULT_CANCELED; the finish call below then closes the screen.
                this.setResult(0, null);
            }
        } else if (this.getIntent().hasExtra("previewPicData")) {
            Serializable data = this.getIntent().getSerializableExtra("previewPicData");
            FileInfoDTO imageInfo = null;
            if (data instanceof FileInfoDTO) {
                imageInfo = (FileInfoDTO) data;
            }

            if (imageInfo != null) {
                // The plain file preview hides the title text, which the pre-select path leaves
                // visible.
                this.getBinding().titleText.setVisibility(View.GONE);
                ViewFinder.launch(this, null, new PreviewFileSaveCoroutine(this, imageInfo), 3);
                return;
            } else {
                this.setResult(0, null);
            }
        }

        // This is reached when an extra is invalid or when neither extra is present; in the second
        // case no result is set before closing.
        this.finish();

    }
}
