/*
 * Holds the state of one transformation: a fixed host, a surface that can be replaced, and two
 * indices. Both indices start at -1, not 0.
 */
package app.ui.transform;

import gl.egl.EglSurface;
import host.ExpandableHost;

public class TransformationState {
    public final ExpandableHost host;
    public EglSurface surface;
    public int firstIndex;
    public int secondIndex;

    public TransformationState(ExpandableHost host, EglSurface surface) {
        this.host = host;
        this.surface = surface;
        this.firstIndex = -1;
        this.secondIndex = -1;
    }
}
