/*
 * Wraps a raw source so that reads and closes report to an AsyncTimeout; timeout() returns that
 * same timeout object.
 */
package app.core;

import java.io.IOException;

final class TimeoutSource
        implements Source {

    private AsyncTimeout timeout;
    private RawSource source;

    TimeoutSource(AsyncTimeout asyncTimeout, RawSource rawSource) {
        timeout = asyncTimeout;
        source = rawSource;
    }

    @Override
    public final long read(Buffer sink, long byteCount)
            throws IOException {
        // every read runs between enter() and exit() of the timeout
        timeout.enter();
        long result;
        try {
            // exitWithError turns an IOException into the exception to throw; that one and any
            // other Throwable then reach the outer catch, which calls exit(false) before
            // rethrowing.
            try {
                result = source.read(sink, byteCount);
            } catch (IOException e) {
                throw timeout.exitWithError(e);
            }
        } catch (Throwable e) {
            timeout.exit(false);
            // Rethrowing a caught Throwable compiles because the try body can only throw
            // IOException or unchecked exceptions.
            throw e;
        }
        // exit(true) runs only after a read that returned normally.
        timeout.exit(true);
        return result;
    }

    @Override
    public final void close()
            throws IOException {
        try {
            try {
                source.close();
            } catch (IOException e) {
                throw timeout.exitWithError(e);
            }
        } catch (Throwable e) {
            timeout.exit(false);
            throw e;
        }
        timeout.exit(true);
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    @Override
    public final String toString() {
        return (new StringBuilder("AsyncTimeout.source(")).append(source).append(")").toString();
    }
}
