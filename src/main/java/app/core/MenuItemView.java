package app.core;

/**
 * View that shows a menu; its children are item views.
 */
interface MenuItemView {

    void initialize(MenuBuilder menu);

    /**
     * View of one menu item.
     */
    interface ItemView {

        MenuItemData getItemData();
    }
}
