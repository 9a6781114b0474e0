package app.core;

import android.content.Context;
import android.os.Bundle;

/**
 * Framework fragment with the host, arguments and state fields that the app's fragments and the
 * saved fragment records use.
 */
public class ActivityRef extends android.app.Fragment {
    public int index = -1;
    public Bundle arguments;
    public BaseHost<?> activityRef;
    FragmentRegistry pendingActions;
    Bundle savedState;
    boolean hidden;
    boolean restored;
    boolean retained;
    boolean detached;
    int containerId;
    int transitionStyle;
    String tag;

    public static ActivityRef instantiate(Context context, String className, Bundle arguments) {
        return (ActivityRef) android.app.Fragment.instantiate(context, className, arguments);
    }

    final void setIndex(int index, ActivityRef parent) {
        this.index = index;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityRef = ((BaseActivity) context).host;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityRef = null;
    }

    /**
     * The hosting activity as a FragmentHost, or null while detached.
     */
    public FragmentHost getFragmentHost() {
        if (activityRef == null || !(activityRef.activity instanceof FragmentHost)) return null;
        return (FragmentHost) activityRef.activity;
    }
}
