/*
 * Submits the owning filter on every editor action, whatever the action id or event, and always
 * reports the action as handled.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener
{
    private FilterFragment owner;

    EditorActionListener(FilterFragment filterFragment)
    {
        this.owner = filterFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        this.owner.onSubmit();
        return true;
    }
}
