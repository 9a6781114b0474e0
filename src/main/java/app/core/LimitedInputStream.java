/*
 * Wraps a source so reads stop once the byte budget in the given Limit object is spent, after
 * which it reports end of stream.
 */
package app.core;

import java.io.IOException;

public final class LimitedInputStream extends ForwardingSource {
  private Limit limit;
  LimitedInputStream(Limit limit, Source delegate) {
    super(delegate);
    this.limit = limit;
  }

  @Override
  public final long
  read(Buffer sink, long byteCount)
  throws IOException
  {
    if (limit.remaining == 0) {
      return -1;
    } else {
      // Caps each request at the remaining budget; e.g. remaining 5, request 8192 reads at most 5
      // and leaves 0.
      long ret = super.read(sink, Math.min(byteCount, limit.remaining));
      if (ret == -1) {
        return -1;
      } else {
        limit.remaining -= ret;
        return ret;
      }
    }
  }
}
