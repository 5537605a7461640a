/*
 * Wraps another InputStream and forwards every call to the public delegate field, which must be
 * set before the first call or each method throws a NullPointerException. The read and skip
 * methods store any IOException in lastError before rethrowing it, so a caller can still see the
 * failure after an outer layer has swallowed the exception. The available, close, mark,
 * markSupported and reset methods forward without recording anything.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ErrorTrackingInputStream extends InputStream {
    public static final ArrayDeque BUFFER_POOL;

    public InputStream delegate;
    /**
     * Holds the most recent IOException from read or skip; a later successful call does not clear
     * it, so it keeps the last failure.
     */
    public IOException lastError;

    static {
        // Reading the table makes sure CharTable is loaded with this class.
        char[] chars = CharTable.CHARS;
        BUFFER_POOL = new ArrayDeque<>(0);
    }

    @Override
    public final int read() throws IOException {
        try {
            // The catch below records the failure and then rethrows the same exception, so callers
            // see the same result as calling the delegate directly.
            return this.delegate.read();
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] b) throws IOException {
        try {
            return this.delegate.read(b);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        try {
            return this.delegate.read(b, off, len);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override
    public final int available() throws IOException {
        return this.delegate.available();
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final void mark(int readlimit) {
        this.delegate.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        return this.delegate.markSupported();
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.delegate.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            return this.delegate.skip(n);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

}
