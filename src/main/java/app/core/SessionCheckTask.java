/*
 * Runs an account check in the background and reacts to the result on the main thread.
 * doInBackground gets a service object by reflection and passes it the account's user id and token
 * plus two holders that the call fills. When the result is OK with a false flag, it makes a second
 * call for a place and a time, which build a more specific message. onPostExecute acts only while
 * the fragment is attached and resumed. It either clears the stored account and NVR list and shows
 * a warning dialog, or opens OtherPlaceFragment with the returned text.
 */
package app.core;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.coolmix.mobiapp.icamonmobi.R;
import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.io.File;

final class SessionCheckTask extends AsyncTask {
	final NvrListFragment owner;
	/**
	 * Starts as OtherError. Any result other than OK makes onPostExecute do nothing.
	 */
	private LoginResult loginResult = LoginResult.OtherError;
	private PendingLength<Boolean> loginFlagHolder = new PendingLength<Boolean>();
	private PendingLength<String> otherPlaceHolder = new PendingLength<String>();
	private UserAccount account;
	private String message;

	SessionCheckTask(NvrListFragment fragment, UserAccount account) {
		super();
		owner = fragment;
		this.account = account;
		// Resolved in the constructor as the default warning text. doInBackground may replace it
		// with the two-value formatted message.
		message = owner.getContext().getString(
				R.string.msg_acct_loginatotherplace);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		BaseActivity activity = owner.activityRef == null ? null
				: owner.activityRef.activity;
		// A detached or paused fragment gets no dialog and no navigation, and the result is
		// dropped.
		if ((activity == null) || (!owner.resumed)) {
			return;
		}
		if (this.loginResult != LoginResult.OK) {
			return;
		}

		// A false flag clears the in-memory account, deletes the account file and empties the NVR
		// registry before warning. The dialog cannot be cancelled, so it closes only through OK,
		// which DialogOkListener handles.
		if (!(this.loginFlagHolder.value).booleanValue()) {
			AccountStore.getInstance().account = null;
			File fileStreamPath = iCamOnMobiApplication.getInstance()
					.getFileStreamPath(AccountStore.fileName);
			if (fileStreamPath != null) {
				fileStreamPath.delete();
			}
			NvrRegistry.getInstance().clear();

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(owner.getContext().getString(
					R.string.title_warning));
			builder.setMessage(this.message)
					.setCancelable(false)
					.setPositiveButton(
							owner.getContext().getString(
									R.string.button_ok),
							new DialogOkListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		} else if (this.otherPlaceHolder.value != null) {
			FragmentHost host = owner.getFragmentHost();
			if (host != null) {
				OtherPlaceFragment otherPlaceFragment = new OtherPlaceFragment();
				String text = this.otherPlaceHolder.value;
				otherPlaceFragment.text = text;
				// The text is stored in the field and also set on the view when one already
				// exists, because the view may not be created yet.
				if (otherPlaceFragment.textView != null) {
					otherPlaceFragment.textView.setText(text);
				}
				host.showFragment(otherPlaceFragment);
			}
		}
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		Class cls;
		Object service;

		try {
			service = null;

			// The login service is looked up and called by reflection
			try {
				cls = ReflectionLoader
						.load("o.\u1f38");
				service = cls.getMethod("\u02ca", new Class[0]).invoke(
						null, new Object[0]);

			} catch (Throwable e) {
				// Throws the cause so that a failure inside the invoked method surfaces as itself
				// instead of wrapped.
				throw e.getCause();
			}

			long userId = this.account.userId;
			int loginToken = this.account.loginToken;
			PendingLength<Boolean> loginFlag = this.loginFlagHolder;
			PendingLength<String> otherPlace = this.otherPlaceHolder;
			LoginResult checkResult = null;
			try {
				cls = ReflectionLoader
						.load("o.\u1f38");
				checkResult = (LoginResult) cls.getMethod(
						"\u02ca",
						new Class[] { Long.TYPE, Integer.TYPE,
								PendingLength.class, PendingLength.class })
						.invoke(service, new Object[] { userId, loginToken,
								loginFlag, otherPlace });
			} catch (Throwable e) {

				throw e.getCause();
			}
			this.loginResult = checkResult;
			// The second call runs only after OK with a false flag. It fills place and time for a
			// more specific message.
			if ((this.loginResult == LoginResult.OK)
					&& (!this.loginFlagHolder.value.booleanValue())) {
				PendingLength<String> place = new PendingLength<String>();
				PendingLength<String> time = new PendingLength<String>();
				service = null;
				try {
					cls = ReflectionLoader.load("o.\u1f38");
					service = cls.getMethod("\u02ca", new Class[0]).invoke(
							null, new Object[0]);
				} catch (Throwable e) {
					throw e.getCause();
				}
				Object placeResult = null;
				try {
					cls = ReflectionLoader.load("o.\u1f38");
					placeResult = cls.getMethod(
							"\u02cb",
							new Class[] { Long.TYPE, Integer.TYPE,
									PendingLength.class, PendingLength.class })
							.invoke(service,
									new Object[] { userId, loginToken, place,
											time });
				} catch (Throwable e) {
					throw e.getCause();
				}
				if (placeResult == LoginResult.OK) {
					// Both values are required, or the constructor's default message stays. place is
					// the first format argument and time the second.
					if ((time.value != null) && (place.value != null)) {
						this.message = String.format(owner.getContext()
								.getString(
										R.string.msg_acct_loginatotherplace2),
								new Object[] { place.value, time.value });
					}
				}
			}

			return null;
		} catch (Throwable undeclared) {
			// Any throwable propagates unchecked, so the task fails and onPostExecute does not
			// run.
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged. The return type
		// only lets callers write throw.
		throw (T) thrown;
	}
}
