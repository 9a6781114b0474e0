/*
 * Forwards a tap on a list row to FilterFragment's static onItemClicked handler with the owning
 * fragment and the row position. The view and id are not passed on.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {

    private FilterFragment owner;

    ListItemClickListener(FilterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FilterFragment.onItemClicked(owner, position);
    }
}
