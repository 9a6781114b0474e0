/*
 * Routes key events from the filter's auto-complete field. While a popup suggestion is
 * highlighted, keys go to the owner's list handling. Releasing Enter over non-empty text submits
 * that text as a query.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

final class AutoCompleteKeyListener implements View.OnKeyListener
{
    private FilterFragment owner;

    AutoCompleteKeyListener(FilterFragment filterFragment)
    {
        owner = filterFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // With no adapter, the key is left to default handling.
        if (owner.adapter == null)
            return false;

        // INVALID_POSITION: no suggestion is highlighted, so the key stays with the text field.
        if ((owner.autoComplete.isPopupShowing()) && (ListView.INVALID_POSITION != owner.autoComplete.getListSelection()))
            return owner.listKey(keyCode, event);
        final boolean queryEmpty = owner.autoComplete.isEmpty();

        // Only the ACTION_UP of Enter submits, so the down event passes through and one press
        // submits only once.
        if ((!queryEmpty) && (KeyUtils.isEnterKey(event)) && (event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER))
        {
            view.cancelLongPress();
            owner.submitQuery(owner.autoComplete.getText().toString());
            return true;
        }

        return false;
    }
}
