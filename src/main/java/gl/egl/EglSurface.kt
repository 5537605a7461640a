/*
 * Wraps a nullable EGLSurface; equality and hashing delegate to that handle, including null.
 */
package gl.egl

import android.opengl.EGLSurface

data class EglSurface(val native: EGLSurface?)
