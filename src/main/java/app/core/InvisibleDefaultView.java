/*
 * Placeholder view that draws nothing and measures to its suggested minimum size within the
 * parent's limits. A VISIBLE view is switched to INVISIBLE, so it still takes up layout space.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class InvisibleDefaultView extends View {
    public InvisibleDefaultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // GONE from the layout attributes is kept, and only VISIBLE becomes INVISIBLE.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.INVISIBLE);
        }
    }

    public InvisibleDefaultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvisibleDefaultView(Context context) {
        this(context, null);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * For example, a minimum of 100 gives 80 under AT_MOST 80, 200 under EXACTLY 200, and 100
     * under UNSPECIFIED.
     */
    private static int measureDimension(int size, int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            default:
                return size;
            case View.MeasureSpec.AT_MOST:
                return Math.min(size, specSize);
            case View.MeasureSpec.UNSPECIFIED:
                return size;
            case View.MeasureSpec.EXACTLY:
                return specSize;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureDimension(getSuggestedMinimumWidth(), widthMeasureSpec), measureDimension(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
