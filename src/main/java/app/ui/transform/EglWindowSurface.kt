/*
 * Creates an EGL window surface for a SurfaceTexture, using the host's display and config, and
 * hands it to EglBaseSurface.
 */
package app.ui.transform

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import egl.EglConstants
import gl.egl.EglSurface
import eglcore.EglUtils
import eglcore.ExpandableHost

class EglWindowSurface(expandable: ExpandableHost, surface: SurfaceTexture) : EglBaseSurface(
    expandable, createWindowSurface(expandable, surface)
)

// Creates the EGL window surface for the texture and fails if EGL returned no surface
private fun createWindowSurface(
    expandable: ExpandableHost,
    surface: SurfaceTexture
): EglSurface {
    /**
     * The attribute list holds only the terminator, so no surface attributes are requested.
     */
    val surfaceAttribs = intArrayOf(EglConstants.EGL_NONE)
    val eglSurface = EglSurface(
        EGL14.eglCreateWindowSurface(
            expandable.display.nativeDisplay, expandable.config!!.nativeConfig,
            surface, surfaceAttribs, 0
        )
    )
    /**
     * Errors are checked before the no-surface comparison, so an EGL error is reported first.
     */
    EglUtils.checkEglError("eglCreateWindowSurface")
    if (eglSurface == EglConstants.EGL_NO_SURFACE)
        throw RuntimeException("surface was null")
    return eglSurface
}
