/*
 * Binds the camera screen layout: the static inflate method builds the view tree from
 * big_char_activity_magnifier_camera, finds eight child views by id and passes them, cast to the
 * field types, to the constructor. The constructor also accepts views found elsewhere and stores
 * them as given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvavo.component.bigChar.view.CameraScaleView;
import com.otaliastudios.cameraview.CameraView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvavo.component.bigChar.R;

public final class CameraBinding implements ViewBinding {
    /** 根布局。 */
    public final ConstraintLayout root;
    /** 相机缩放视图。 */
    public final CameraScaleView cameraScaleView;
    /** 相机预览控件。 */
    public final CameraView cameraView;
    /** 拍照按钮。 */
    public final Button captureButton;
    /** 网格开关复选框。 */
    public final CheckBox gridCheckBox;
    /** 闪光灯图标。 */
    public final ImageView flashImage;
    /** 前后镜头切换按钮。 */
    public final Button switchButton;
    /** 关闭按钮。 */
    public final Button closeButton;
    /** 底部操作区布局。 */
    public final ConstraintLayout bottomLayout;

    public CameraBinding(ConstraintLayout root, CameraScaleView cameraScaleView, CameraView cameraView, Button captureButton, CheckBox gridCheckBox, ImageView flashImage, Button switchButton, Button closeButton, ConstraintLayout bottomLayout) {
        this.root = root;
        this.cameraScaleView = cameraScaleView;
        this.cameraView = cameraView;
        this.captureButton = captureButton;
        this.gridCheckBox = gridCheckBox;
        this.flashImage = flashImage;
        this.switchButton = switchButton;
        this.closeButton = closeButton;
        this.bottomLayout = bottomLayout;
    }

    /** 返回当前布局的根视图。 */
    @Override public final View getRoot() { return root; }

    /** Inflates big_char_activity_magnifier_camera; the views are bound in the order of their ids. */
    public static CameraBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached and drops its XML
        // layout params, so the caller must place getRoot itself.
        View view = inflater.inflate(R.layout.big_char_activity_magnifier_camera, null, false);
        // The array order is the contract with the casts below: index i feeds constructor argument
        // i+1, so views[3] from R.id.flash_switch becomes gridCheckBox and views[4] from
        // R.id.iv_back becomes flashImage.
        int[] ids = {R.id.camera_scale_container, R.id.camera_view, R.id.capture_picture, R.id.flash_switch, R.id.iv_back,
                R.id.open_photo_Album, R.id.toggle_camera, R.id.toolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Stops at the first absent id and reports its resource name, so a layout missing
            // several views shows only the earliest one in the array.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast throws ClassCastException if the view found under that id is not of the
        // expected class.
        return new CameraBinding((ConstraintLayout) view, (CameraScaleView) views[0], (CameraView) views[1], (Button) views[2],
                (CheckBox) views[3], (ImageView) views[4], (Button) views[5], (Button) views[6], (ConstraintLayout) views[7]);
    }
}
