/*
 * Records what a camera can do: sets of allowed values for some controls, zoom and exposure
 * ranges, and capability flags. isSupported picks a collection from the class of the control it is
 * given. Every value of Audio, Grid, Mode, VideoCodec, AudioCodec, Engine and Preview counts as
 * supported. Facing, Flash, Hdr, WhiteBalance and PictureFormat values count only when present in
 * their matching set. The sets are public and mutable, so their contents at call time decide the
 * answer.
 */
package app.camera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Control;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public abstract class CameraOptions {

    /**
     * Returns true if the given control is supported by this Camera.
     *
     * @param control the control
     * @return true if supported
     */
    public final boolean isSupported(@NonNull Control control) {
        // The class is compared with equals, so a branch matches only when the runtime class is
        // exactly one of the listed classes.
        Class<?> controlCls = control.getClass();

        Collection<?> coll;
        if (controlCls.equals(Audio.class)) {
            coll = Arrays.asList(Audio.values());
        } else if (controlCls.equals(Facing.class)) {
            coll = Collections.unmodifiableSet(supportedFacings);
        } else if (controlCls.equals(Flash.class)) {
            coll = Collections.unmodifiableSet(supportedFlashes);
        } else if (controlCls.equals(Grid.class)) {
            coll = Arrays.asList(Grid.values());
        } else if (controlCls.equals(Hdr.class)) {
            coll = Collections.unmodifiableSet(supportedHdrModes);
        } else if (controlCls.equals(Mode.class)) {
            coll = Arrays.asList(Mode.values());
        } else if (controlCls.equals(VideoCodec.class)) {
            coll = Arrays.asList(VideoCodec.values());
        } else if (controlCls.equals(AudioCodec.class)) {
            coll = Arrays.asList(AudioCodec.values());
        } else if (controlCls.equals(WhiteBalance.class)) {
            coll = Collections.unmodifiableSet(supportedWhiteBalances);
        } else if (controlCls.equals(Engine.class)) {
            coll = Arrays.asList(Engine.values());
        } else if (controlCls.equals(Preview.class)) {
            coll = Arrays.asList(Preview.values());
        } else if (controlCls.equals(PictureFormat.class)) {
            coll = Collections.unmodifiableSet(supportedPictureFormats);
        } else {
            // Any other control type falls through to an empty list and is reported as
            // unsupported.
            coll = Collections.emptyList();
        }
        // Example: any Grid value returns true, while a Flash value returns false until it is
        // added to supportedFlashes.
        return coll.contains(control);
    }

    /**
     * The numbers passed to these HashSet constructors are only initial capacities and do not
     * limit how many values a set may hold.
     */
    public final HashSet<WhiteBalance> supportedWhiteBalances = new HashSet<>(5);

    public final HashSet<Facing> supportedFacings = new HashSet<>(2);

    public final HashSet<Flash> supportedFlashes = new HashSet<>(4);

    public final HashSet<Hdr> supportedHdrModes = new HashSet<>(2);

    // Further option sets; isSupported does not consult them.
    public final HashSet fifteenSlotSet = new HashSet<>(15);
    public final HashSet fiveSlotSet = new HashSet<>(5);
    public final HashSet fourSlotSet = new HashSet<>(4);
    public final HashSet threeSlotSet = new HashSet<>(3);

    public final HashSet<PictureFormat> supportedPictureFormats = new HashSet<>(2);

    public final HashSet twoSlotSet = new HashSet<>(2);

    public float maxExposureCorrection;

    public float minExposureCorrection;

    public float maxZoom;

    public float minZoom;

    /**
     * These flags and the float bounds stay false and 0 until something assigns them; isSupported
     * never reads them.
     */
    public boolean zoomSupported;

    public boolean exposureSupported;

    public boolean autoFocusSupported;
}
