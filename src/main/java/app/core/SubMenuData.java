package app.core;

/**
 * A sub-menu: a menu opened from an item of another menu.
 */
class SubMenuData extends MenuBuilder {
}
