/*
 * GLSurfaceView that forwards each touch to a scale detector, a pan tracker and a fast-click
 * helper, in that order, and consumes every event. The constructors set none of the three, nor
 * renderer. They must be assigned before touches arrive or before setFastClickListener is called.
 */
package app.core;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class ZoomableGLView extends GLSurfaceView implements View.OnTouchListener {

    public VideoRenderer renderer;

    public ScaleGestureDetector scaleDetector;
    public PanTracker gestureDetector;
    public FastClickHelper fastClickHelper;

    public ZoomableGLView(Context context) {
        super(context);
    }

    public ZoomableGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouch(v, event);
        this.fastClickHelper.onTouch(v, event);
        return true;
    }

    public void setFastClickListener(FastClickListener fastClickListener) {
        this.fastClickHelper.listener = fastClickListener;
    }
}
