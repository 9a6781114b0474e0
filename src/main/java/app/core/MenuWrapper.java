/*
 * Converts support menu items and submenus into platform MenuItem and SubMenu objects, keeping one
 * wrapper per support object so repeated lookups return the same instance. Objects that are not
 * support types pass through unwrapped and uncached. Both caches are created lazily on the first
 * wrap, and entries are dropped by clearCaches or by the group and item id removals as menu
 * entries go away.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;

/**
 *     Base class for Menu wrappers
 */

abstract class MenuWrapper<T> extends ObjectWrapper<T> {
    final Context context;

    /**
     * Keyed by the support item; stays null until the first support item is wrapped, which is why
     * every method checks for null first.
     */
    private Map<SupportMenuItem, MenuItem> menuItemCache;
    private Map<SupportSubMenu, SubMenu>   subMenuCache;

    MenuWrapper(Context context, T wrapped) {
        super(wrapped);
        this.context = context;
    }

    final MenuItem wrapMenuItem(MenuItem item) {
        // Plain platform items are returned as they are and never enter the cache.
        if (!(item instanceof SupportMenuItem)) return item;

        SupportMenuItem supportItem = (SupportMenuItem) item;
        if (menuItemCache == null) {
            menuItemCache = new ArrayMap<SupportMenuItem, MenuItem>();
        }

        MenuItem w = menuItemCache.get(item);
        if (w == null) {
            // A wrapper is built only on a cache miss, so later calls for the same item return
            // this exact object.
            w = MenuWrappers.factory.createMenuItem(context, supportItem);
            menuItemCache.put(supportItem, w);
        }
        return w;
    }

    final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof SupportSubMenu)) return subMenu;

        SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
        if (subMenuCache == null) {
            subMenuCache = new ArrayMap<SupportSubMenu, SubMenu>();
        }

        SubMenu w = subMenuCache.get(supportSubMenu);
        if (w == null) {
            // Wrapping sub menus needs API 14 or later
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                throw new UnsupportedOperationException();
            }
            w = new SubMenuWrapper(context, supportSubMenu);
            subMenuCache.put(supportSubMenu, w);
        }
        return w;
    }

    final void clearCaches() {
        if (menuItemCache != null) {
            menuItemCache.clear();
        }
        if (subMenuCache != null) {
            subMenuCache.clear();
        }
    }

    final void removeByGroupId(int groupId) {
        if (menuItemCache == null) return;

        // Removal goes through the iterator so entries can be dropped mid-loop without a
        // ConcurrentModificationException.
        Iterator<SupportMenuItem> iterator = menuItemCache.keySet().iterator();
        while (iterator.hasNext()) {
            MenuItem current = iterator.next();
            // Removes every cached item wrapper in the group; the submenu cache is not touched.
            if (groupId == current.getGroupId()) {
                iterator.remove();
            }
        }
    }

    final void removeByItemId(int itemId) {
        if (menuItemCache == null) return;

        Iterator<SupportMenuItem> iterator = menuItemCache.keySet().iterator();
        while (iterator.hasNext()) {
            MenuItem current = iterator.next();
            if (itemId == current.getItemId()) {
                iterator.remove();
                // Stops at the first match, so only one entry per call is removed even if several
                // cached items share the id.
                break;
            }
        }
    }
}
