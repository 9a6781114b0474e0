package app.core;

/**
 * Owner of a menu presenter, kept by its callback.
 */
interface PresenterHost {
    /**
     * The toolbar whose popups are dismissed when the menu closes.
     */
    ToolbarWrapper getToolbarWrapper();
}
