package app.core;

import java.util.ArrayList;

/**
 * A menu's items as presenters see them; it holds none.
 */
class MenuBuilder {

    void updateItems() {
    }

    ArrayList<MenuItemData> getVisibleItems() {
        return new ArrayList<MenuItemData>();
    }
}
