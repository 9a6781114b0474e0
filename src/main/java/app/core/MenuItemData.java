package app.core;

/**
 * One item of a MenuBuilder.
 */
class MenuItemData {
}
