/*
 * Reads CameraView's integer XML attributes from a TypedArray once, at construction, into final
 * fields. Any attribute missing from the array falls back to the value() of its control's DEFAULT,
 * and Facing's default is the only one computed from the Context.
 */
package com.otaliastudios.cameraview.controls;

import android.content.Context;
import android.content.res.TypedArray;

import com.otaliastudios.cameraview.R$styleable;

public final class SIZFBEoeTPtrBAePa {

    // CameraView parameters.
    public final int gByGwQaVswWegwwydw;
    public final int mlYWklWfPMuslaDx;
    public final int wcbpXnBADrKNtptQl;
    public final int qQkXsLOLoydnFPhpC;
    public final int haENLiwmxtQlhmV;
    public final int jyBTZxDpPRylFlJi;
    public final int mfYaxznbkuhSNUeQK;
    public final int wRJjgehcOUGVnyQmMmx;
    public final int nKEdunJQNHMuJBflltQbZ;
    public final int llDZhpZzRnJcwcxHze;
    public final int gdrzEJgPzuxCzvoMFkvMcd;
    public final int azUPCBEyFByIDzxIYHqlH;

    /**
     * The caller owns source and can recycle it after this constructor returns, since only the
     * read integers are kept.
     */
    public SIZFBEoeTPtrBAePa(Context context, TypedArray source) {
        // getInteger returns its second argument when the attribute is unset, so a layout without
        // cameraPreview stores Preview.DEFAULT.value().
        this.gByGwQaVswWegwwydw = source.getInteger(R$styleable.CameraView_cameraPreview, Preview.DEFAULT.value());
        // The Context is used only here, to work out the default facing.
        this.mlYWklWfPMuslaDx = source.getInteger(R$styleable.CameraView_cameraFacing, Facing.DEFAULT(context).value());
        this.wcbpXnBADrKNtptQl = source.getInteger(R$styleable.CameraView_cameraFlash, Flash.DEFAULT.value());
        this.qQkXsLOLoydnFPhpC = source.getInteger(R$styleable.CameraView_cameraGrid, Grid.DEFAULT.value());
        this.haENLiwmxtQlhmV = source.getInteger(R$styleable.CameraView_cameraWhiteBalance, WhiteBalance.DEFAULT.value());
        this.jyBTZxDpPRylFlJi = source.getInteger(R$styleable.CameraView_cameraMode, Mode.DEFAULT.value());
        this.mfYaxznbkuhSNUeQK = source.getInteger(R$styleable.CameraView_cameraHdr, Hdr.DEFAULT.value());
        this.wRJjgehcOUGVnyQmMmx = source.getInteger(R$styleable.CameraView_cameraAudio, Audio.DEFAULT.value());
        this.nKEdunJQNHMuJBflltQbZ = source.getInteger(R$styleable.CameraView_cameraVideoCodec, VideoCodec.DEFAULT.value());
        this.llDZhpZzRnJcwcxHze = source.getInteger(R$styleable.CameraView_cameraAudioCodec, AudioCodec.DEFAULT.value());
        this.gdrzEJgPzuxCzvoMFkvMcd = source.getInteger(R$styleable.CameraView_cameraEngine, Engine.DEFAULT.value());
        this.azUPCBEyFByIDzxIYHqlH = source.getInteger(R$styleable.CameraView_cameraPictureFormat, PictureFormat.DEFAULT.value());
    }
}
