package app.core;

/**
 * View in which a toolbar shows its menu.
 */
interface MenuView {
}
