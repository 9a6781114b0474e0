/*
 * Keeps a snapshot of one ActivityRef that can be written to a Parcel, read back and turned into a
 * live instance again. The first constructor copies the ActivityRef's identifying and display
 * fields. instantiate creates a new object by class name through ActivityRef.instantiate, copies
 * those fields back onto it and caches the result, so repeated calls return the same instance.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

final class FragmentState implements Parcelable {

    private String className;

    private int fragmentId;

    private boolean hidden;

    private int containerId;

    private int transitionStyle;

    /**
     * Not set by the constructor that takes an ActivityRef; other code assigns this
     * package-visible field, and instantiate passes it on as the instance's savedState.
     */
    Bundle savedFragmentState;

    ActivityRef fragment;

    private String tag;

    private boolean retainedFlag, detachedFlag;

    private Bundle arguments;

    public FragmentState(ActivityRef frag) {
        className = frag.getClass().getName();
        fragmentId = frag.index;
        hidden = frag.hidden;
        containerId = frag.containerId;
        transitionStyle = frag.transitionStyle;
        tag = frag.tag;
        retainedFlag = frag.retained;
        detachedFlag = frag.detached;
        arguments = frag.arguments;
    }

    /**
     * Booleans travel as ints, where nonzero means true; the read order must match writeToParcel
     * exactly.
     */
    public FragmentState(Parcel in) {
        className = in.readString();
        fragmentId = in.readInt();
        hidden = in.readInt() != 0;
        containerId = in.readInt();
        transitionStyle = in.readInt();
        tag = in.readString();
        retainedFlag = in.readInt() != 0;
        detachedFlag = in.readInt() != 0;
        arguments = in.readBundle();
        savedFragmentState = in.readBundle();
    }

    public ActivityRef instantiate(BaseHost host, ActivityRef parent) {
        // A second call returns the cached instance without applying state again and ignores the
        // new host and parent.
        if (fragment != null) {
            return fragment;
        }

        final Context context = host.context;
        if (arguments != null) {
            // Bundles read from a Parcel need the app's class loader before their Parcelable
            // values can be unpacked.
            arguments.setClassLoader(context.getClassLoader());
        }

        fragment = ActivityRef.instantiate(context, className, arguments);
        if (savedFragmentState != null) {
            savedFragmentState.setClassLoader(context.getClassLoader());
            fragment.savedState = savedFragmentState;
        }
        fragment.setIndex(fragmentId, parent);
        fragment.hidden = hidden;
        // Marks the instance as rebuilt from saved state rather than newly created.
        fragment.restored = true;
        fragment.containerId = containerId;
        fragment.transitionStyle = transitionStyle;
        fragment.tag = tag;
        fragment.retained = retainedFlag;
        fragment.detached = detachedFlag;
        fragment.pendingActions = host.pendingActions;

        return fragment;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeInt(fragmentId);
        dest.writeInt(hidden ? 1 : 0);
        dest.writeInt(containerId);
        dest.writeInt(transitionStyle);
        dest.writeString(tag);
        dest.writeInt(retainedFlag ? 1 : 0);
        dest.writeInt(detachedFlag ? 1 : 0);
        dest.writeBundle(arguments);
        dest.writeBundle(savedFragmentState);
    }

    public static final Parcelable.Creator<FragmentState> CREATOR
            = new Parcelable.Creator<FragmentState>() {
        public FragmentState createFromParcel(Parcel in) {
            return new FragmentState(in);
        }

        public FragmentState[] newArray(int size) {
            return new FragmentState[size];
        }
    };
}
