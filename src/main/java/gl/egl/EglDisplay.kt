package gl.egl

import android.opengl.EGLDisplay

/**
 * EGLDisplay
 */
data class EglDisplay constructor(val native: EGLDisplay?)
