/*
 * Mutable box for one MenuItemData; the no-argument constructor leaves it null.
 */
package app.core;

public final class StateHolder {

    public MenuItemData value;

    public StateHolder() {
    }

    public StateHolder(MenuItemData item) {
        value = item;
    }
}
