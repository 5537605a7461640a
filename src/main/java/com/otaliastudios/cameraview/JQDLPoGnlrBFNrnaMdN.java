/*
 * Holds picture bytes taken from an AbLTdEhPdpMHPFMBGI data holder; the constructor keeps the same
 * byte array reference, not a copy, and carries over none of the holder's format, location,
 * metadata, int or boolean fields.
 */
package com.otaliastudios.cameraview;

import android.location.Location;

import com.otaliastudios.cameraview.controls.PictureFormat;

public final class JQDLPoGnlrBFNrnaMdN {

    public final byte[] gByGwQaVswWegwwydw;

    public JQDLPoGnlrBFNrnaMdN(AbLTdEhPdpMHPFMBGI data) {
        boolean flag = data.gByGwQaVswWegwwydw;
        this.gByGwQaVswWegwwydw = data.haENLiwmxtQlhmV;
    }

    public static final class AbLTdEhPdpMHPFMBGI {
        public boolean gByGwQaVswWegwwydw;
        public byte[] haENLiwmxtQlhmV;
        public PictureFormat jyBTZxDpPRylFlJi;
        public Location mlYWklWfPMuslaDx;
        public picturemeta.PictureMeta qQkXsLOLoydnFPhpC;
        public int wcbpXnBADrKNtptQl;
    }
}
