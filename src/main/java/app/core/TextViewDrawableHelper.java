/*
 * Reads compound-drawable tints and the all-caps setting for a TextView from XML attributes or a
 * text appearance style, and applies them to the view. create returns the API 17 subclass on newer
 * platforms. loadFromAttributes and loadFromStyle only store tints, while all-caps is applied at
 * once by installing or clearing an AllCapsTransformationMethod. applyCompoundDrawables tints only
 * the drawables the view holds at the time it is called.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * Helper for accessing features in {@link TextView}.
 */
class TextViewDrawableHelper {

    /**
     * The order matters: reads below use index 0 for textAppearance and 1 to 4 for the left, top,
     * right and bottom drawables.
     */
    private static final int[] drawableAttrs = new int[] {
            android.R.attr.textAppearance,
            android.R.attr.drawableLeft,
            android.R.attr.drawableTop,
            android.R.attr.drawableRight,
            android.R.attr.drawableBottom
    };

    private static final int[] allCapsAttrs = new int[] {
            R.attr.textAllCaps
    };

    static TextViewDrawableHelper create(TextView textView) {
        // JELLY_BEAN_MR1 is API level 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return new TextViewDrawableHelperApi17(textView);
        }
        return new TextViewDrawableHelper(textView);
    }

    final TextView view;

    /**
     * Null means no tint for that side; each is set only when the matching drawable attribute is
     * present.
     */
    private TintInfo leftDrawableTint;
    private TintInfo topDrawableTint;
    private TintInfo rightDrawableTint;
    private TintInfo bottomDrawableTint;

    TextViewDrawableHelper(TextView view) {
        this.view = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        final Context context = view.getContext();
        final TintManager tintManager = TintManager.get(context);
        final TypedArray attributes = context.obtainStyledAttributes(attrs, drawableAttrs, defStyleAttr, 0);

        // -1 means no textAppearance was given, and the appearance's all-caps read below is
        // skipped.
        final int ap = attributes.getResourceId(0, -1);
        if (attributes.hasValue(1)) {
            // We have a tint for a left drawable
            leftDrawableTint = new TintInfo();
            leftDrawableTint.hasTintList = true;
            // The tint list is looked up from the drawable attribute's own resource id;
            // getResourceId gives 0 when the value is not a resource.
            leftDrawableTint.tintList = tintManager.getTintList(attributes.getResourceId(1, 0));
        }
        if (attributes.hasValue(2)) {
            // We have a tint for a top drawable
            topDrawableTint = new TintInfo();
            topDrawableTint.hasTintList = true;
            topDrawableTint.tintList = tintManager.getTintList(attributes.getResourceId(2, 0));
        }
        if (attributes.hasValue(3)) {
            // We have a tint for a right drawable
            rightDrawableTint = new TintInfo();
            rightDrawableTint.hasTintList = true;
            rightDrawableTint.tintList = tintManager.getTintList(attributes.getResourceId(3, 0));
        }
        if (attributes.hasValue(4)) {
            // We have a tint for a bottom drawable
            bottomDrawableTint = new TintInfo();
            bottomDrawableTint.hasTintList = true;
            bottomDrawableTint.tintList = tintManager.getTintList(attributes.getResourceId(4, 0));
        }

        // Recycled before the next obtainStyledAttributes call; the values needed later are
        // already held in ap and the TintInfo objects.
        attributes.recycle();

        // The appearance is read before the view's own attribute, so the view's value is applied
        // last.
        if (ap != -1) {
            // Now read the style's ALL CAPS value
            final TypedArray appearance = context.obtainStyledAttributes(ap, R.styleable.TextAppearance);
            if (appearance.hasValue(R.styleable.TextAppearance_textAllCaps)) {
                setAllCaps(appearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false));
            }
            appearance.recycle();
        }

        // Now read the TextView's ALL CAPS value
        final TypedArray a = context.obtainStyledAttributes(attrs, allCapsAttrs, defStyleAttr, 0);
        // Only true is applied here, so a false on the view itself does not undo true from the
        // appearance.
        if (a.getBoolean(0, false)) {
            setAllCaps(true);
        }
        a.recycle();
    }

    void loadFromStyle(Context context, int resId) {
        // Now read the style's ALL CAPS value
        final TypedArray a = context.obtainStyledAttributes(resId, allCapsAttrs);
        // Without the attribute the current transformation is left alone; an explicit false clears
        // it.
        if (a.hasValue(0)) {
            setAllCaps(a.getBoolean(0, false));
        }
        a.recycle();
    }

    void setAllCaps(boolean allCaps) {
        // Passing null removes any transformation method, not only an all-caps one.
        view.setTransformationMethod(allCaps
                ? new AllCapsTransformationMethod(view.getContext())
                : null);
    }

    void applyCompoundDrawables() {
        // Skips getCompoundDrawables entirely when no side has a tint.
        if (leftDrawableTint != null || topDrawableTint != null
                || rightDrawableTint != null || bottomDrawableTint != null) {
            // TextView returns the drawables in left, top, right, bottom order, matching the four
            // tint fields.
            final Drawable[] compounds = view.getCompoundDrawables();
            applyDrawableTint(compounds[0], leftDrawableTint);
            applyDrawableTint(compounds[1], topDrawableTint);
            applyDrawableTint(compounds[2], rightDrawableTint);
            applyDrawableTint(compounds[3], bottomDrawableTint);
        }
    }

    final void applyDrawableTint(Drawable drawable, TintInfo info) {
        // A side with no drawable or no tint is skipped.
        if (drawable != null && info != null) {
            TintManager.applyDrawableTint(drawable, info, view.getDrawableState());
        }
    }
}
