package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Activity base: the handler and host that its fragments share, and their fragment manager.
 */
public class BaseActivity extends android.app.Activity {
    final Handler handler = new Handler(Looper.getMainLooper());
    final BaseHost<BaseActivity> host = new BaseHost<BaseActivity>(this) {};
    private final FragmentRegistry fragments = new FragmentRegistry();

    public FragmentRegistry getSupportFragmentManager() {
        fragments.manager = getFragmentManager();
        return fragments;
    }

    /**
     * Returns to the previous fragment, or finishes at the root.
     */
    @Override
    public void onBackPressed() {
        FragmentRegistry manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }
}
