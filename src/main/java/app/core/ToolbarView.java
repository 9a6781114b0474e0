package app.core;

import android.content.Context;

/**
 * The toolbar widget behind a ToolbarWrapper.
 */
interface ToolbarView {

    Context getContext();
}
