/*
 * Static pass-throughs to the platform MenuItem action-view methods.
 */
package app.core;

import android.view.MenuItem;

class MenuItemExpandHelper 
{
	public static boolean isActionViewExpanded(MenuItem item) {
		return item.isActionViewExpanded();
	}

	public static boolean expandActionView(MenuItem item) {
		return item.expandActionView();
	}

}
