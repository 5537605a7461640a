/*
 * Runnable that builds one JQDLPoGnlrBFNrnaMdN from the stored AbLTdEhPdpMHPFMBGI data when run.
 * It hands that same object to onPictureResult of each CameraEventListener in the list held by the
 * callbacks' outer CameraView.
 */
package com.otaliastudios.cameraview;

import java.util.concurrent.CopyOnWriteArrayList;

import cameraevents.CameraEventListener;

public final class CmmDlokcEnmllWXdnYRffU implements Runnable {

    public final CameraView.DbbeEHwgyjrwGXMV jyBTZxDpPRylFlJi;
    public final JQDLPoGnlrBFNrnaMdN.AbLTdEhPdpMHPFMBGI haENLiwmxtQlhmV;

    public CmmDlokcEnmllWXdnYRffU(CameraView.DbbeEHwgyjrwGXMV callbacks, JQDLPoGnlrBFNrnaMdN.AbLTdEhPdpMHPFMBGI data) {
        this.jyBTZxDpPRylFlJi = callbacks;
        this.haENLiwmxtQlhmV = data;
    }

    @Override
    public final void run() {
        JQDLPoGnlrBFNrnaMdN result = new JQDLPoGnlrBFNrnaMdN(haENLiwmxtQlhmV);

        // The list is a CopyOnWriteArrayList, so the loop walks a snapshot, and listeners added or
        // removed during delivery don't change this pass.
        for (CameraEventListener listener : (CopyOnWriteArrayList<CameraEventListener>) jyBTZxDpPRylFlJi.this$0.iLsQzAIuKNzCkOmvb) {
            listener.onPictureResult(result);
        }
    }
}
