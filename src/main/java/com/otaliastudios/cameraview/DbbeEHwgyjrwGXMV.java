/*
 * Runnable that, when run, iterates the CameraEventListener list of its callbacks object's outer
 * CameraView and calls only getClass on each listener. No listener method is notified.
 */
package com.otaliastudios.cameraview;

import java.util.concurrent.CopyOnWriteArrayList;

import cameraevents.CameraEventListener;

public final class DbbeEHwgyjrwGXMV implements Runnable {
    public final CameraView.DbbeEHwgyjrwGXMV haENLiwmxtQlhmV;

    public DbbeEHwgyjrwGXMV(CameraView.DbbeEHwgyjrwGXMV callbacks) {
        this.haENLiwmxtQlhmV = callbacks;
    }

    @Override
    public final void run() {
        for (CameraEventListener listener : (CopyOnWriteArrayList<CameraEventListener>) haENLiwmxtQlhmV.this$0.iLsQzAIuKNzCkOmvb) {
            // Touches each listener; no callback is invoked for this event.
            listener.getClass();
        }
    }
}
