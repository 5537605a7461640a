package app.media;

public final class TableCodec extends BinaryBuffer {
    public static final byte[] encodeTable = "3_9\"?0B%E<&I7QXWa>4T!*2(8]5MRPbV[J)1D#H^A:KF6OUcCdLfg$Z;hGiSeYNj".getBytes();
    public final byte[] table;
    public final byte[] buffer;
    public int count;
    public int state;

    public TableCodec() {
        this.data = null;
        // Refers to the shared static array rather than a copy, so any write to it affects every
        // instance.
        this.table = encodeTable;
        this.buffer = new byte[2];
        this.count = 0;
        this.state = -1;
    }
}
