package app.core;

import android.content.Context;

/**
 * Shows the items of a menu in a view and hears of sub-menus opening and menus closing.
 */
public interface MenuPresenter {

    void initForMenu(Context context, MenuBuilder menu);

    void updateMenuView(boolean cleared);

    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);

    boolean flagActionItems();

    boolean onSubMenuSelected(SubMenuData subMenu);

    boolean expandItemActionView(MenuItemData item);

    boolean collapseItemActionView(MenuItemData item);

    /**
     * Told when a sub-menu opens or a menu closes.
     */
    interface MenuPresenterCallback {

        boolean onOpenSubMenu(MenuBuilder subMenu);

        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
    }
}
