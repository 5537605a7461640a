/*
 * Base for vertex holders whose subclasses supply the buffer.
 */
package opengl;

import glutil.ViewFinder;

import java.nio.FloatBuffer;

public abstract class VertexSource {

    /**
     * Filled before any subclass constructor body runs.
     */
    public final float[] vertexArray
            = ViewFinder.toFloatArray(glcore.GlUtil.vertices);

    /**
     * The buffer holding the vertices.
     */
    public abstract FloatBuffer getBuffer();

}
