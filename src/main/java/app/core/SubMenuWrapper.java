/*
 * Exposes a support sub-menu through the framework SubMenu interface. Calls that return a MenuItem
 * pass the support result through wrapMenuItem. Calls that return a sub-menu pass it through
 * wrapSubMenu, so callers stay on framework types. Header and icon setters return the wrapped
 * sub-menu's own result, not this wrapper. Calls that remove items or clear the menu first update
 * the wrapper's own records in MenuWrapper and only then forward, so those records and the support
 * menu change together.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Framework sub-menu over a support sub-menu; each call goes to the wrapped sub-menu.
 */
final class SubMenuWrapper extends MenuWrapper<SupportSubMenu> implements SubMenu {

    /**
     * The context and support sub-menu go to MenuWrapper. From then on the sub-menu is read as
     * wrapped.
     */
    SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        super(context, subMenu);
    }

    /**
     * The return value is whatever the support sub-menu returns, so a chained call continues on
     * that object rather than on this wrapper.
     */
    @Override public SubMenu setHeaderTitle(int titleRes) { return wrapped.setHeaderTitle(titleRes); }
    @Override public SubMenu setHeaderTitle(CharSequence title) { return wrapped.setHeaderTitle(title); }
    @Override public SubMenu setHeaderIcon(int iconRes) { return wrapped.setHeaderIcon(iconRes); }
    @Override public SubMenu setHeaderIcon(Drawable icon) { return wrapped.setHeaderIcon(icon); }
    @Override public SubMenu setHeaderView(View view) { return wrapped.setHeaderView(view); }
    @Override public void clearHeader() { wrapped.clearHeader(); }
    @Override public SubMenu setIcon(int iconRes) { return wrapped.setIcon(iconRes); }
    @Override public SubMenu setIcon(Drawable icon) { return wrapped.setIcon(icon); }
    /**
     * The item that opens this sub-menu, seen through the same wrapMenuItem path as the other item
     * getters.
     */
    @Override public MenuItem getItem() { return wrapMenuItem(wrapped.getItem()); }
    @Override public MenuItem add(CharSequence title) { return wrapMenuItem(wrapped.add(title)); }
    @Override public MenuItem add(int titleRes) { return wrapMenuItem(wrapped.add(titleRes)); }
    @Override public MenuItem add(int groupId, int itemId, int order, CharSequence title) { return wrapMenuItem(wrapped.add(groupId, itemId, order, title)); }
    @Override public MenuItem add(int groupId, int itemId, int order, int titleRes) { return wrapMenuItem(wrapped.add(groupId, itemId, order, titleRes)); }
    @Override public SubMenu addSubMenu(CharSequence title) { return wrapSubMenu(wrapped.addSubMenu(title)); }
    @Override public SubMenu addSubMenu(int titleRes) { return wrapSubMenu(wrapped.addSubMenu(titleRes)); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) { return wrapSubMenu(wrapped.addSubMenu(groupId, itemId, order, title)); }
    @Override public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) { return wrapSubMenu(wrapped.addSubMenu(groupId, itemId, order, titleRes)); }
    /**
     * outSpecificItems is handed over unchanged, so whatever the support sub-menu writes into it
     * is not run through wrapMenuItem.
     */
    @Override public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) { return wrapped.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, outSpecificItems); }
    /**
     * removeByItemId drops the wrapper's record for this id before the support sub-menu removes
     * the item. removeGroup and clear use the same order with their own helpers.
     */
    @Override public void removeItem(int id) { removeByItemId(id); wrapped.removeItem(id); }
    @Override public void removeGroup(int groupId) { removeByGroupId(groupId); wrapped.removeGroup(groupId); }
    @Override public void clear() { clearCaches(); wrapped.clear(); }
    @Override public void setGroupCheckable(int group, boolean checkable, boolean exclusive) { wrapped.setGroupCheckable(group, checkable, exclusive); }
    @Override public void setGroupVisible(int group, boolean visible) { wrapped.setGroupVisible(group, visible); }
    @Override public void setGroupEnabled(int group, boolean enabled) { wrapped.setGroupEnabled(group, enabled); }
    @Override public boolean hasVisibleItems() { return wrapped.hasVisibleItems(); }
    /**
     * findItem and getItem(int) wrap the looked-up item too, so every item a caller gets from this
     * sub-menu comes through wrapMenuItem.
     */
    @Override public MenuItem findItem(int id) { return wrapMenuItem(wrapped.findItem(id)); }
    @Override public int size() { return wrapped.size(); }
    @Override public MenuItem getItem(int index) { return wrapMenuItem(wrapped.getItem(index)); }
    @Override public void close() { wrapped.close(); }
    /**
     * Shortcut and identifier handling is left to the support sub-menu, and its result is returned
     * as is.
     */
    @Override public boolean performShortcut(int keyCode, KeyEvent event, int flags) { return wrapped.performShortcut(keyCode, event, flags); }
    @Override public boolean isShortcutKey(int keyCode, KeyEvent event) { return wrapped.isShortcutKey(keyCode, event); }
    @Override public boolean performIdentifierAction(int id, int flags) { return wrapped.performIdentifierAction(id, flags); }
    @Override public void setQwertyMode(boolean isQwerty) { wrapped.setQwertyMode(isQwerty); }
}
