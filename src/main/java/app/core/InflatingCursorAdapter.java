/*
 * Cursor adapter base that creates each row and each drop-down row by inflating a fixed layout
 * resource. Binding cursor data into those views is not done here.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class InflatingCursorAdapter extends CursorAdapterBase
{
    private int dropDownLayoutId;
    private int layoutId;

    private LayoutInflater inflater;

    public InflatingCursorAdapter(final Context context, final int layoutId)
    {
        super(context);

        this.layoutId = layoutId;
        // The drop-down layout starts equal to the row layout, and nothing here sets it to a
        // different value.
        dropDownLayoutId = layoutId;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newDropDownView(final Context context, final Cursor cursor, final ViewGroup parent)
    {
        return inflater.inflate(dropDownLayoutId, parent, false);
    }

    @Override
    public final View newView(final Context context, final Cursor cursor, final ViewGroup parent)
    {
        // With attachToRoot false, the view is built with the parent's layout params but returned
        // unattached, leaving the list to add it.
        return inflater.inflate(layoutId, parent, false);
    }
}
