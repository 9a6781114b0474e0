/*
 * A Source wrapper whose read passes each call straight to the wrapped source and returns its byte
 * count unchanged.
 */
package app.core;

import java.io.IOException;

/**
 * Passes reads through to another source.
 */
public abstract class ForwardingSource {

    private final Source delegate;

    protected ForwardingSource(Source delegate) {
        this.delegate = delegate;
    }

    public long read(Buffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }
}
