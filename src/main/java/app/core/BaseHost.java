/*
 * Connects fragments to the activity that hosts them and keeps the loaders they use, keyed by a
 * who string. The constructor chain passes the same activity as both activity and context, along
 * with the activity's own handler. getLoader creates the map when first needed and points a found
 * loader at this host. destroyLoader and retainLoaders destroy loaders whose retaining flag is off
 * and remove them from the map, while retaining loaders stay. Most other methods are default
 * hooks.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import java.io.PrintWriter;

public abstract class BaseHost<E> extends HostBase {

    public final BaseActivity activity;
    final BaseActivity context;

    final Handler handler;

    final FragmentRegistry pendingActions = new FragmentRegistry();

    boolean loadersStarted;
    boolean retainLoaders;

    /**
     * Created on the first getLoader call; values are cast to LoaderInfo when read.
     */
    LoaderMap<String, FeatureFlag> loaders;
    LoaderInfo loaderManager;

    private int retainIndex;

    BaseHost(BaseActivity activity) {
         this(activity, activity, activity.handler);
    }

    private BaseHost(BaseActivity activity, BaseActivity context, Handler handler) {
        this.activity = activity;
        this.context = context;
        this.handler = handler;
        retainIndex = 0;
    }

    public void dump(String prefix, PrintWriter writer, String[] args) {}

    public boolean shouldRetainState() {
        return true;
    }

    public LayoutInflater getLayoutInflater() {
        return (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void startActivityFromFragment(ActivityRef fragment, Intent intent) {
        context.startActivity(intent);
    }

    public boolean isLoaderSupported() {  return true; }

    void onFragmentAttached(ActivityRef fragment) {}

    public int getAnimationStyle() { return 0; }

    @Override
    public View findViewById(int id) { return null; }

    @Override
    public boolean isVisibleInHost() {  return true; }

    /**
     * Returns null when nothing is stored under who; a found loader gets its host set to this
     * object before it is returned.
     */
    final LoaderInfo getLoader(String who) {
        if (loaders == null) loaders = new LoaderMap<>();

        LoaderInfo loader = (LoaderInfo) loaders.get(who);
        if (loader != null) loader.host = this;

        return loader;
    }

    final void destroyLoader(String who) {
        if (loaders != null) {
            LoaderInfo info = (LoaderInfo) loaders.get(who);
            if (info != null && !info.retaining) {
                info.destroy();
                loaders.remove(who);
            }
        }
    }

    /**
     * Destroys and removes each non-retaining loader. It returns the map when at least one
     * retaining loader is left, otherwise null. The values are first copied into an array because
     * remove changes the map while the loop runs. Example: three loaders with one retaining leave
     * one entry, and the map is returned.
     */
    final LoaderMap<String, FeatureFlag> retainLoaders() {
        int count = 0;
        if (loaders != null) {
            final int N = loaders.size();
            LoaderInfo[] loaders = new LoaderInfo[N];
            // values sit at the odd indices of the map's backing array
            for (int i = N - 1; i >= 0; i--) {
                loaders[i] = (LoaderInfo) this.loaders.array[(i << 1) + 1];
            }

            for (int i = 0; i < N; i++) {
                LoaderInfo loader = loaders[i];
                if (loader.retaining) {
                    count++;
                } else {
                    loader.destroy();
                    this.loaders.remove(loader.id);
                }
            }
        }

        if (count != 0) {
            return loaders;
        }
        return null;
    }
}
