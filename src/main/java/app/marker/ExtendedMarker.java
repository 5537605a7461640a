/*
 * Declares an empty interface that extends Marker and adds nothing.
 */
package app.marker;

public interface ExtendedMarker extends Marker {}
