/*
 * Abstracts a toolbar so callers can set titles, icons, display options and menus, control the
 * overflow menu and action views, and reach the underlying ToolbarView.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.Window;

public interface ToolbarWrapper {

    Context getContext();

    boolean hasLogo();

    AnimationCompat startAnimation(int what, long time);

    void setMenuPresenter(MenuPresenterCallback presenter, MenuView view);

    MenuBuilder getMenu();

    void setWindowCallback(Window.Callback callback);

    int getDisplayOptions();

    void setTitle(CharSequence title);

    void saveHierarchyState();

    void setNavigationMode(int value);

    /**
     * Attaches a menu together with the callback that receives its presenter events.
     */
    void setMenu(Menu menu, MenuPresenter.MenuPresenterCallback callback);

    boolean showOverflowMenu();

    boolean canShowOverflowMenu();

    void setIcon(Drawable drawable);

    boolean isOverflowMenuShowing();

    boolean isSearchMode();

    void setProgress(int progress);

    void setDisplayOptions(int options);

    boolean hasExpandedActionView();

    void collapseActionView();

    void expandActionView();

    void invalidateMenu();

    /**
     * MenuPresenterCallback calls this when a menu closes.
     */
    void dismissPopups();

    ToolbarView getToolbar();
}
