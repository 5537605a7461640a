/*
 * Inflates the magnifier preview screen and finds its six named views, failing on the first that
 * is missing. This lets the screen reach the pinch-zoom picture, its scale bar, and the back and
 * save buttons. The root itself is not looked up; it is cast.
 */
package com.obvavo.component.bigChar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavo.component.bigChar.R;
import com.obvavo.component.bigChar.view.CameraScaleView;
import com.obvavo.component.bigChar.view.PinchImageView;

/**
 * Views of big_char_activity_magnifier_preview: the top bar with back and save, the picture and its zoom bar.
 */
public final class BigCharActivityMagnifierPreviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivBack;
    public final PinchImageView previewContainer;
    public final CameraScaleView previewScaleContainer;
    public final ImageView save;
    public final ConstraintLayout toolbar;
    public final ConstraintLayout zoomContainer;

    private BigCharActivityMagnifierPreviewBinding(ConstraintLayout root, ImageView ivBack, PinchImageView previewContainer,
            CameraScaleView previewScaleContainer, ImageView save, ConstraintLayout toolbar, ConstraintLayout zoomContainer) {
        this.root = root;
        this.ivBack = ivBack;
        this.previewContainer = previewContainer;
        this.previewScaleContainer = previewScaleContainer;
        this.save = save;
        this.toolbar = toolbar;
        this.zoomContainer = zoomContainer;
    }

    public static BigCharActivityMagnifierPreviewBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the tree comes back detached and is not attached here.
        View view = inflater.inflate(R.layout.big_char_activity_magnifier_preview, null, false);
        // The order matters: the constructor call below casts the entries by position, so ids and
        // casts must stay in step.
        int[] ids = {R.id.iv_back, R.id.preview_container, R.id.preview_scale_container, R.id.save, R.id.toolbar, R.id.zoom_container};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Null means no descendant has this id; the message names it via getResourceName.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // Each found view is cast to its field's type, so a layout view of another type throws
        // ClassCastException here.
        return new BigCharActivityMagnifierPreviewBinding((ConstraintLayout) view, (ImageView) views[0], (PinchImageView) views[1],
                (CameraScaleView) views[2], (ImageView) views[3], (ConstraintLayout) views[4], (ConstraintLayout) views[5]);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
