package opengl;

public abstract class BaseDrawable extends VertexSource {

    /**
     * Total number of coordinates per vertex.
     */
    public final int coordsPerVertex;

    public BaseDrawable() {
        // Fixed at two: every vertex is an x, y pair.
        coordsPerVertex = 2;
    }

}
