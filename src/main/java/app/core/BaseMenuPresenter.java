package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base class for menu presenters. Provides several helpful
 * implementations suitable for most cases.
 */
public abstract class BaseMenuPresenter implements MenuPresenter
{
	/** Base context provided on construction. */
	public Context baseContext;
	/** Context from initForMenu. */
	public Context menuContext;
	/** LayoutInflater pointing to baseContext */
	private LayoutInflater baseInflater;
	/** LayoutInflater pointing to menuContext. */
	private LayoutInflater inflater;
	/** Callback that receives the events of this presenter. */
	public MenuPresenter.MenuPresenterCallback callback;
	/** Menu the presenter was bound to in initForMenu. */
	public MenuBuilder menu;
	
	/** Layout resource for top-level menu views. */
	private int itemLayoutRes;
	/** Layout resource for item views. */
	private int itemViewRes;
	public int itemLayoutFlags;

	/** Menu view this presenter manages. */
	public MenuItemView menuView;

	public BaseMenuPresenter(Context context, int itemLayoutRes, int itemViewRes) 
	{
		baseContext = context;
		// Both the menu view and the item views are inflated through this base-context inflater,
		// not through the one created in initForMenu.
		baseInflater = LayoutInflater.from(context);
		this.itemLayoutRes = itemLayoutRes;
		this.itemViewRes = itemViewRes;
	}
	
	@Override
	public void initForMenu(Context context, MenuBuilder menu) 
	{
		this.menuContext = context;
		this.inflater = LayoutInflater.from(menuContext);
		this.menu = menu;
	}
	
	/**
	 * Inflates and fills the view once. Later calls return the same view, so parent matters only
	 * on the first call. initialize gets whatever menu initForMenu stored, or null if it has not
	 * run.
	 */
	public MenuItemView getMenuView(ViewGroup parent) {
		if (menuView == null) {
			menuView = (MenuItemView) baseInflater.inflate(itemLayoutRes, parent, false);
			menuView.initialize(menu);
			updateMenuView(true);
		}

		return menuView;
	}

	@Override
	public void updateMenuView(boolean cleared)
	{
		// Does nothing until getMenuView has inflated the view.
		ViewGroup parent = (ViewGroup) menuView;
		if (parent == null) return;
		
		// Counts child slots filled so far. Items rejected by shouldIncludeItem take no slot.
		int childIndex = 0;
		if (menu != null) {
			menu.updateItems();
			ArrayList<MenuItemData> visibleItems = menu.getVisibleItems();
			int itemCount = visibleItems.size();
			for (int i = 0; i < itemCount; i++) {
				MenuItemData item = visibleItems.get(i);
				if (shouldIncludeItem(item)) {
					// Reuses the child at the same slot. getChildAt returns null past the last
					// child, and getItemView then inflates a new view.
					View convertView = parent.getChildAt(childIndex);
					MenuItemData oldItem = convertView instanceof MenuItemView.ItemView ? ((MenuItemView.ItemView) convertView).getItemData() : null;
					View itemView = getItemView(item, convertView, parent);
					if (item != oldItem) {
						// Don't let old states linger with new data.
						itemView.setPressed(false);
						ViewStateHelper.jumpToCurrentState(itemView);
					}
					
					// addView throws for a view that already has a parent, so a view that was not
					// reused is detached first.
					if (itemView != convertView) {
						ViewGroup currParent = (ViewGroup) itemView.getParent();
						if (currParent != null) {
							currParent.removeView(itemView);
						}
						((ViewGroup) menuView).addView(itemView, childIndex);
					}
					childIndex++;
				}
			}
		}

		// Removes leftover children after the included items. The index advances only when
		// removeItemAt declines, so the loop always ends.
		while (childIndex < parent.getChildCount()) {
			if (!removeItemAt(parent, childIndex)) {
				childIndex++;
			}
		}
	}

	/**
	 * Returns true when the child at index was removed. An override returning false must leave it
	 * in place, or updateMenuView skips the next child.
	 */
	public boolean removeItemAt(ViewGroup parent, int index)
	{
		parent.removeViewAt(index);
		return true;
	}

	/**
	 * Reuses or instantiates an ItemView and binds data to it.
	 */
	public View getItemView(MenuItemData item, View convertView, ViewGroup parent) 
	{
		MenuItemView.ItemView view;
		if (convertView instanceof MenuItemView.ItemView) {
			view = (MenuItemView.ItemView)convertView;
		} else {
			view = (MenuItemView.ItemView)baseInflater.inflate(
					itemViewRes, parent, false);
		}
		bindItemView(item, view);
		return (View) view;
	}
	
	/**
	 * Override to implement view binding.
	 * @param item Item to bind.
	 * @param itemView View to bind to.
	 */
	public abstract void bindItemView(MenuItemData item, MenuItemView.ItemView itemView);
	
	/**
	 * @return True if the provided item should be included in the current configuration.
	 * Default implementation returns true.
	 */
	public boolean shouldIncludeItem(MenuItemData item) {
		return true;
	}

	/**
	 * Forwards to callback.
	 */
	@Override
	public void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing) 
	{
		if (callback != null) 
		{
			callback.onCloseMenu(menu, allMenusAreClosing);
		}
	}

	@Override
	public boolean flagActionItems() 
	{
		return false;
	}

	@Override
	public boolean onSubMenuSelected(SubMenuData subMenu)
	{
		if (callback != null) {
			return callback.onOpenSubMenu(subMenu);
		}
		return false;
	}

	@Override
	public final boolean expandItemActionView(MenuItemData item) 
	{
		return false;
	}

	@Override
	public final boolean collapseItemActionView(MenuItemData item) 
	{
		return false;
	}

}
