/*
 * Runnable that, when run, passes the stored child and parent views, with the updater's host read
 * at run time, to ChildViewUpdater.updateChildView.
 */
package app.core;

import android.view.View;

final class PostedRunnable
        implements Runnable {
    private ChildViewUpdater owner;
    private View child;
    private View parent;

    PostedRunnable(ChildViewUpdater updater, View child, View parent){
        owner = updater;
        this.child = child;
        this.parent = parent;
    }
    @Override
    public final void run() {
        ChildViewUpdater.updateChildView(owner.host, child, parent);
    }
}
