package app.core;

import android.view.View;

/**
 * What a fragment host offers its fragments' views.
 */
public abstract class HostBase {
    public abstract View findViewById(int id);

    public abstract boolean isVisibleInHost();
}
