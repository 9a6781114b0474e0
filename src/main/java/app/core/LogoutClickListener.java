/*
 * Logout handler. It drops the current account from AccountStore, deletes the account file in the
 * app's private file area, reloads the NvrRegistry and navigates back if a host is attached.
 */
package app.core;

import android.view.View;

import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.io.File;

final class LogoutClickListener implements View.OnClickListener {
	private NvrListFragment fragment;

	LogoutClickListener(NvrListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		AccountStore.getInstance().account = null;
		File file = iCamOnMobiApplication.getInstance().getFileStreamPath(AccountStore.fileName);
		if (file != null) {
			file.delete();
		}
		// Reloads the registry after the file is deleted, so later reads come from the storage as
		// it now stands.
		NvrRegistry.getInstance().load();
		FragmentHost host = fragment.getFragmentHost();
		if (host == null)
			return;
		host.goBack();
	}
}
