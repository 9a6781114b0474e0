/*
 * Forwards each item selection in an adapter view to FilterFragment.selectFilter, passing the
 * selected position.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

final class FilterSelectionListener implements AdapterView.OnItemSelectedListener
{
    private FilterFragment owner;

    FilterSelectionListener(FilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FilterFragment.selectFilter(owner, position);
    }

    /**
     * No action is taken when the selection becomes empty.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
