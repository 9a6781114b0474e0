/*
 * Forwards a click to the window callback as selection of one menu item with id 0, but only when a
 * callback exists and the menu is prepared. The item is made once, at construction, from the
 * owner's current title.
 */
package app.core;

import android.view.View;

final class OverflowClickListener
        implements android.view.View.OnClickListener {

    /* Reference to owner */
    private ToolbarWrapperBase owner;
    /* Menu Item */
    private  SimpleMenuItem menuItem;

    OverflowClickListener(ToolbarWrapperBase toolbarWrapper){
        owner = toolbarWrapper;
        menuItem = new SimpleMenuItem(owner.toolbar.getContext(), owner.title);
    }

    @Override
    public final void onClick(View view) {
        if(owner.windowCallback != null && owner.menuPrepared)
            owner.windowCallback.onMenuItemSelected(0, menuItem);
    }
}
