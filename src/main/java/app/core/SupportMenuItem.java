package app.core;

import android.view.MenuItem;

/**
 * Menu item of the support menus.
 */
interface SupportMenuItem extends MenuItem {
}
