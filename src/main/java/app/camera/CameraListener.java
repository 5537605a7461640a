/*
 * Base listener; its camera-opened and error callbacks do nothing until a subclass overrides them.
 */
package app.camera;

import com.otaliastudios.cameraview.JQDLPoGnlrBFNrnaMdN;

public abstract class CameraListener {
    public void onCameraOpened(CameraOptions options) {}

    public void onError(JQDLPoGnlrBFNrnaMdN result) {}

}
