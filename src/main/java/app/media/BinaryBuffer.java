/*
 * Base for buffers that expose their produced bytes through output.
 */
package app.media;

public abstract class BinaryBuffer {
    public byte[] output;
}
