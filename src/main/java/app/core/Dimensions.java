/*
 * Size and per-axis scale factors of drawn content, read by the zoom code.
 */
package app.core;

public interface Dimensions {

    float getScaleX();
    float getScaleY();

    float getWidth();
    float getHeight();
}
