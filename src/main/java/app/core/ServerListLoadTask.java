/*
 * Loads the NVR server list in the background for a list fragment. doInBackground reuses the
 * fragment's cached list while it is under a minute old. Otherwise it asks a reflectively obtained
 * service for the current account's servers and converts them to NvrEntry objects. onPostExecute
 * then hides progress, clears the fragment's task reference, stores the list or shows an error
 * dialog, and repopulates the view. Cancelling only hides progress and clears the task reference.
 */
package app.core;

import android.os.AsyncTask;

import com.coolmix.mobiapp.icamonmobi.R;

import java.util.ArrayList;

final class ServerListLoadTask extends AsyncTask {

    private ArrayList<NvrEntry> servers;
    private LoginResult status;
    private NvrListFragment owner;

    @Override
    protected final void onPostExecute(Object result) {
        try {
            // doInBackground returns a Boolean on every path; true means servers holds the list to
            // install.
            boolean ok = ((Boolean) result).booleanValue();
            NvrListFragment.hideProgress(this.owner);
            NvrListFragment.clearLoadTask(this.owner);
            if (ok) {
                this.owner.nvrList = this.servers;
            } else {
                // Without an activity no dialog is shown, and the list is still repopulated below
                // from the old contents.
                BaseActivity activity = this.owner.activityRef == null ? null : this.owner.activityRef.activity;
                if (activity != null) {
                    String txt = activity.getString(R.string.error_update_nvrlist);
                    LoginResult loginResult = this.status;
                    String error;
                    try {
                        // The error text is built reflectively from the localized prefix and the
                        // failed status; if the call throws, its cause is rethrown.
                        Object[] objArr = new Object[2];
                        objArr[1] = loginResult;
                        objArr[0] = txt;
                        error = (String) ReflectionLoader.load("o.\u1f38").getMethod("\u02ca", new Class[]{String.class, LoginResult.class}).invoke(null, objArr);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    DialogUtil.show(activity, activity.getString(R.string.title_error), error);
                }
            }
            NvrListFragment.populateList(this.owner);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        NvrListFragment.hideProgress(this.owner);
        NvrListFragment.clearLoadTask(this.owner);
    }

    ServerListLoadTask(NvrListFragment fragment) {
        this.servers = null;
        this.owner = fragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            boolean success = false;
            AccountStore accountStore = AccountStore.getInstance();
            UserAccount account = accountStore.account;
            // With no signed-in account the result is false and servers stays null.
            if (account != null) {
                // Reload unless the cached list is less than a minute old
                if (this.owner.nvrList == null || this.owner.listLoadedAt == null || NvrProvider.now().getMillis() - this.owner.listLoadedAt.getMillis() >= 60000) {
                    // Its value is read after the service call as the returned server array.
                    PendingLength<ServerInfo[]> nvrList = new PendingLength<>();
                    Object service;
                    try {
                        service = ReflectionLoader.load("o.\u1f38").getMethod("\u02ca", new Class[0]).invoke(null, new Object[0]);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    long userId = account.userId;
                    int loginToken = account.loginToken;
                    LoginResult loginResult;
                    try {
                        Object[] objArr = new Object[3];
                        objArr[2] = nvrList;
                        objArr[1] = loginToken;
                        objArr[0] = userId;
                        loginResult = (LoginResult) ReflectionLoader.load("o.\u1f38").getMethod("\u02ca", new Class[]{Long.TYPE, Integer.TYPE, PendingLength.class}).invoke(service, objArr);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    // Kept for the error message in onPostExecute, whatever the outcome.
                    this.status = loginResult;
                    if (loginResult == LoginResult.OK) {
                        // An OK status with a null or empty array still succeeds, with an empty
                        // list.
                        this.servers = new ArrayList<>();
                        if (nvrList.value != null && nvrList.value.length > 0) {
                            for (ServerInfo si : nvrList.value) {
                                NvrEntry nvr = new NvrEntry();
                                nvr.id = si.id;
                                nvr.displayName = si.disnm;
                                nvr.address = si.IP;
                                nvr.ports = si.Ports;
                                // Only id, name, address and ports come from the server entry.
                                nvr.note = null;
                                nvr.tag = null;
                                this.servers.add(nvr);
                            }
                        }
                        // The timestamp moves only on success, so after a failure the cache stays
                        // stale and the next run queries again.
                        this.owner.listLoadedAt = NvrProvider.now();
                        success = true;
                    }
                } else {
                    // While the cache is fresh, the same list object is handed back and success is
                    // reported without a service call.
                    this.servers = this.owner.nvrList;
                    return Boolean.valueOf(true);
                }
            }
            return Boolean.valueOf(success);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
