/*
 * Wraps a non-null EGLConfig; equality and hashing delegate to that handle.
 */
package gl.egl

import android.opengl.EGLConfig

data class EglConfig(val native: EGLConfig)
