package app.core;

import android.content.Context;
import android.view.MenuItem;

/**
 * Makes framework menu items from support menu items.
 */
final class MenuWrappers {
    static final MenuWrappers factory = new MenuWrappers();

    /**
     * A support item is a framework menu item already, so it is returned as it is.
     */
    MenuItem createMenuItem(Context context, SupportMenuItem item) {
        return item;
    }
}
