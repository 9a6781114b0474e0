package app.core;

import android.view.Window;

/**
 * State of a ToolbarWrapper that its overflow click reads: the toolbar, the title, the window
 * callback and whether the menu is prepared.
 */
abstract class ToolbarWrapperBase implements ToolbarWrapper {
    ToolbarView toolbar;
    CharSequence title;
    Window.Callback windowCallback;
    boolean menuPrepared;
}
