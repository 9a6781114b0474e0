/*
 * Declares the toolbar operations a window decor relies on: setting the window callback and title,
 * querying and setting the icon and logo, showing or dismissing the overflow and popup menus, and
 * binding a menu together with a presenter callback.
 */
package app.core;

import android.view.Menu;
import android.view.Window;

public interface DecorToolbar {
   void setWindowCallback(Window.Callback callback);

   void setWindowTitle(CharSequence title);

   boolean hasIcon();

   boolean hasLogo();

   void setIcon(int resId);

   boolean canShowOverflowMenu();

   boolean isOverflowMenuShowing();

   boolean showOverflowMenu();

   void dismissPopupMenus();

   void setMenu(Menu menu, MenuPresenter.MenuPresenterCallback cb);

   void setMenuPrepared();
}
