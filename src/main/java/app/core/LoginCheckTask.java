/*
 * Runs a series of integrity checks in the background against the owner's current activity, then
 * reports a failure on the UI thread. The only state carried between the two phases is the
 * checkFailed flag. AsyncTask publishes writes made in doInBackground to onPostExecute.
 */
package app.core;

import android.os.AsyncTask;

final class LoginCheckTask extends AsyncTask<Void, Void, Void>
{
	final LoginPresenter owner;
	private boolean checkFailed = false;

	LoginCheckTask(LoginPresenter owner)
	{
		this.owner = owner;
	}

	@Override
	protected final Void doInBackground(Void... v)
	{
		// The activity may be null when the owner has no activityRef. It is passed to each check
		// unchanged.
		BaseActivity activity;
		if (owner.activityRef == null)
		{
			activity = null;
		}
		else
		{
			activity = (BaseActivity) owner.activityRef.activity;
		}

		// every check has to return its expected code
		if (!(InstallCheck.check(activity) == 3 &&
				SignatureCheck.check(activity) == 7 &&
				FileCheck.check(activity) == 1 &&
				DebugCheck.checkApplication(activity) == 8 &&
				DebugCheck.checkDebugger() == 9))
				
		{
			// Because && stops at the first false, any check after a mismatch is not run.
			checkFailed = true;
		}

		return null;
	}

	@Override
	protected final void onPostExecute(Void ignored)
	{
		super.onPostExecute(ignored);
		BaseActivity activity;
		// Looked up again rather than stored, since the activity may have changed or been released
		// while the checks ran.
		if (owner.activityRef == null)
		{
			activity = null;
		}
		else
		{
			activity = (BaseActivity) owner.activityRef.activity;
		}

		// abort if activity is dead
		if (activity == null)
		{
			return;
		}

		// notify the user that a check failed
		if (checkFailed)
		{
			activity.runOnUiThread(new CheckFailedNotifier(this, activity));
		}
	}
}
