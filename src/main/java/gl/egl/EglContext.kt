/*
 * Wraps a nullable EGLContext; equality and hashing delegate to that handle, including null.
 */
package gl.egl

import android.opengl.EGLContext

data class EglContext(val native: EGLContext?)
