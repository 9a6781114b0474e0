/*
 * Provides the vertical scroll extent, offset and range as ints.
 */
package app.core;

public interface VerticalScrollHost {

    int computeVerticalScrollExtent();

    int computeVerticalScrollOffset();

    int computeVerticalScrollRange();
}
