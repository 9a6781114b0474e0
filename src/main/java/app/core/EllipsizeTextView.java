/*
 * A TextView that, when its last laid-out line is ellipsized, allows up to two lines, applies the
 * theme's medium text size and measures again.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class EllipsizeTextView extends TextView
{
    public EllipsizeTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public EllipsizeTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public EllipsizeTextView(final Context context)
    {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // The first measure creates the layout whose ellipsis count decides whether the text fits
        // on one line.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final Layout layout = getLayout();
        if (layout == null)
            return;
        final int lineCount = layout.getLineCount();
        if (lineCount <= 0)
            return;
        // Only the last line is checked. If it shows no ellipsis, the single-pass size stands.
        if (layout.getEllipsisCount(lineCount - 1) <= 0)
            return;

        setSingleLine(false);
        setMaxLines(2);

        final TypedArray appearance = getContext().obtainStyledAttributes(null, StyleableAttrs.TextAppearance, android.R.attr.textAppearanceMedium, android.R.style.TextAppearance_Medium);
        
        // A size of zero means the attribute was not found, so the current text size is kept.
        final int textSize = appearance.getDimensionPixelSize(StyleableAttrs.TextAppearance_android_textSize, 0);
        if (textSize != 0)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        appearance.recycle();
        
        // Measures a second time because the line limit and text size changed after the first
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
