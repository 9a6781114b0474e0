/*
 * Declares a single callback for halting a nested scroll.
 */
package app.core;

public interface NestedScrollStopper {
   void stopNestedScroll();
}
