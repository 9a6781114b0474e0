package app.core;

import java.io.IOException;

/**
 * Supplies bytes into a buffer.
 */
public interface Source {

    long read(Buffer sink, long byteCount) throws IOException;

    void close() throws IOException;

    Timeout timeout();
}
