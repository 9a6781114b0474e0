/*
 * Click listener that collapses the owner's expanded action view, whatever view was clicked.
 */
package app.core;

import android.view.View;

final class ToolbarClickForwarder implements View.OnClickListener
{
	private ExpandableMenuHost owner;
	
	ToolbarClickForwarder(ExpandableMenuHost owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.collapseActionView();
	}

}
