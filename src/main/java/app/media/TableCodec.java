/*
 * Codec state built over a fixed byte table, with a two-byte tail buffer, its fill length, and a
 * counter that starts at -1.
 */
package app.media;

public final class TableCodec extends BinaryBuffer {
    public static final byte[] encodeTable = "3_9\"?0B%E<&I7QXWa>4T!*2(8]5MRPbV[J)1D#H^A:KF6OUcCdLfg$Z;hGiSeYNj".getBytes();
    public final byte[] alphabet;
    public final byte[] tail;
    public int tailLen;
    public int count;

    public TableCodec() {
        this.output = null;
        this.alphabet = encodeTable;
        this.tail = new byte[2];
        this.tailLen = 0;
        this.count = -1;
    }
}
