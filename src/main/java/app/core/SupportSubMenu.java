package app.core;

import android.view.SubMenu;

/**
 * Sub-menu of the support menus.
 */
interface SupportSubMenu extends SubMenu {
}
