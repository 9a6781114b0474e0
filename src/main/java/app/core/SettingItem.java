/*
 * Describes one row for SettingsAdapter. A non-null label makes a plain label row; otherwise the
 * title, detail, optional icon views and disclosure flag fill an item row. The colours start as
 * black, dark grey and transparent.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class SettingItem {
    public String label;
    public String title;
    public String detail;
    public String subtitle;

    ImageView leftIcon;
    public View rightView;

    public boolean showDisclosure;

    public int labelColor = Color.BLACK;
    public int titleColor = Color.DKGRAY;
    public int backgroundColor = Color.TRANSPARENT;

    private int detailColor = Color.DKGRAY;

    public SettingItem() {}

    /**
     * Builds a new ImageView sized width by height and returns this, so calls can be chained.
     */
    public SettingItem setLeftIcon(BaseActivity activity, int drawableResourceId, int width, int height) {
        ImageView imageView = new ImageView(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(drawableResourceId);
        leftIcon = imageView;
        return this;
    }
}
