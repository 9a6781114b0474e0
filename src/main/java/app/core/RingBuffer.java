/*
 * Fixed 1 MiB circular byte queue: write appends after the unread bytes, wrapping at the array
 * end, and read takes bytes from readPos. Because read and write move count and free by the same
 * amount, their sum stays at the capacity.
 */
package app.core;

public final class RingBuffer {
  public byte[] buffer = new byte[1024*1024];
  public int count;
  public int free = 1024 * 1024;
  private int readPos;

  public final boolean
    write(byte[] b, int offset, int len)
  {
    if (0 == len) {
      return true;
    }

    // A write that does not fit, or a source array shorter than offset plus len, is refused whole
    // and nothing is copied.
    if (free < len) {
      return false;
    } else if (b.length < offset + len) {
      return false;
    } else {
      int alen;
      int boff;
      // The write position is (readPos + count) mod capacity; if the data runs past the end it is
      // split, e.g. boff 1048570 and len 10 put 6 bytes at the end and 4 at index 0.
      if (buffer.length < (boff = (readPos + count) % buffer.length) + len) {
        System.arraycopy(b, offset, buffer, boff, alen = buffer.length - boff);
        boff = 0;
        offset += alen;
      } else {
        alen = 0;
      }

      System.arraycopy(b, offset, buffer, boff, len - alen);
      count += len;
      free -= len;
      return true;
    }
  }

  public final boolean
    read(byte[] b, int offset, int len)
  {
    if (0 == len) {
      return true;
    } else {
      int alen;
      // Reads are all-or-nothing: asking for more than count returns false and consumes nothing.
      if  (len > count) {
        return false;
      } else if (b.length < offset + len) {
        return false;
      } else {
        // When the unread bytes wrap, the tail up to the array end is copied first, then the rest
        // from index 0.
        if  (buffer.length < readPos + len) {
          System.arraycopy(buffer, readPos, b, offset, alen = buffer.length - readPos);
          readPos = 0;
        } else {
          alen = 0;
        }
        System.arraycopy(buffer, readPos, b, offset + alen, len - alen);
        readPos += len - alen;
        count -= len;
        free  += len;
        return true;
      }
    }
  }
}
