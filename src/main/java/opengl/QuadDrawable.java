package opengl;

import glutil.ViewFinder;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import LazyFactory.AnimationDefaults;

public final class QuadDrawable extends BaseDrawable {

    @Deprecated
    public static final float[] quadCoords = {
            -1.0f, -1.0f,   // 0 bottom left
            1.0f, -1.0f,   // 1 bottom right
            -1.0f, 1.0f,   // 2 top left
            1.0f, 1.0f,   // 3 top right
    };

    /**
     * The buffer holding the vertices.
     */
    public final FloatBuffer vertexBuffer;

    public QuadDrawable() {
        // initialize vertex buffer for shape coordinates
        FloatBuffer buffer = ViewFinder.allocateFloatBuffer(quadCoords.length);
        // put leaves the position at the end; clearing afterwards sets position to zero and limit
        // to capacity, so GL reads from the start.
        buffer.put(quadCoords);
        ((Buffer) buffer).clear();
        AnimationDefaults defaults = AnimationDefaults.INSTANCE;
        this.vertexBuffer = buffer;
    }

    @Override
    public FloatBuffer getBuffer() {
        return vertexBuffer;
    }

    /**
     * Renders this quad as a triangle strip.
     */
    public void draw() {
        // Draws limit / coordsPerVertex vertices: 8 floats / 2 = 4 corners, two triangles in strip
        // order.
        glcore.GlUtil.checkGlError("glDrawArrays start");
        // draw triangles
        GLES20.glDrawArrays(
                GLES20.GL_TRIANGLE_STRIP,
                0,
                getBuffer().limit() / coordsPerVertex);
        glcore.GlUtil.checkGlError("glDrawArrays end");
    }

}
