/*
 * Logs a user in off the UI thread in two reflective service calls and then updates the UI from
 * the outcome. The first call takes username, password and the client version and fills the user
 * id, name and token holders. Only when that returns OK, the second call uses the id and token to
 * fill the profile, email, phone, icon time and verified holders, and it overwrites result.
 * onPostExecute reads result and the holders. On OK it builds a UserAccount and opens the NVR
 * list; on any other result it shows an error dialog.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

import com.coolmix.mobiapp.icamonmobi.R;

import java.util.Date;

final class LoginTask extends AsyncTask<Void, Void, Void>
{
	private LoginPresenter owner;
	private String username;
	private String password;
	/**
	 * Each PendingLength is an out-parameter that a reflective call fills through its value field.
	 * These holders are read only after doInBackground finishes.
	 */
	private PendingLength<Long> userIdResult = new PendingLength<>();
	private PendingLength<String> userNameResult = new PendingLength<>();
	private PendingLength<Integer> tokenResult = new PendingLength<>();
	private PendingLength<UserProfile> profileResult = new PendingLength<>();
	private PendingLength<EmailInfo> emailResult = new PendingLength<>();
	private PendingLength<LoginCredentials> phoneResult = new PendingLength<>();
	private PendingLength<Boolean> verifiedResult = new PendingLength<>();
	private PendingLength<Date> iconTimeResult = new PendingLength<>();
	/**
	 * Holds the last service result. The second call replaces the first call's OK.
	 */
	private LoginResult result;
	
	LoginTask(LoginPresenter owner, String username, String password)
	{
		this.owner = owner;
		this.username = username;
		this.password = password;
	}

	@Override
	protected final Void doInBackground(Void... params)
	{
		try
		{
			Object loginService;
			try
			{
				// Calls the static no-argument method to get the service instance that the next
				// invoke runs on.
				loginService = ReflectionLoader.load("o.\u1f38")
						.getMethod("\u02ca", (Class<?>[]) null)
						.invoke(null, (Object[]) null);
			}
			catch (Throwable e)
			{
				// Rethrows the cause, which for an InvocationTargetException is the exception the
				// invoked method itself raised.
				throw e.getCause();
			}

			String clientVersion = DialogUtil.getClientVersion();
			try
			{
				result = (LoginResult) ReflectionLoader.load("o.\u1f38")
						.getMethod("\u02ca", String.class, String.class, String.class,
								PendingLength.class, PendingLength.class, PendingLength.class)
						.invoke(loginService, 
								username, password, 
								clientVersion, 
								userIdResult, 
								userNameResult, 
								tokenResult);
			}
			catch (Throwable e)
			{
				throw e.getCause();
			}

			// continue loading if login is successful
			if(result == LoginResult.OK)
			{
				Object detailService;
				try
				{
					detailService = ReflectionLoader.load("o.\u1f38")
							.getMethod("\u02ca", (Class<?>[]) null)
							.invoke(null, (Object[]) null);
				}
				catch (Throwable e)
				{
					throw e.getCause();
				}

				// Unboxes the values the first call stored. This step is reached only when that
				// call returned OK.
				long userId = userIdResult.value.longValue();
				int sessionId = tokenResult.value.intValue();
				try
				{
					result = (LoginResult) ReflectionLoader.load("o.\u1f38")
							.getMethod("\u02ca", long.class, int.class, PendingLength.class,
									PendingLength.class, PendingLength.class, PendingLength.class,
									PendingLength.class)
							.invoke(detailService, 
									userId, 
									sessionId, 
									profileResult, 
									emailResult, 
									phoneResult, 
									iconTimeResult, 
									verifiedResult);
				}
				catch (Throwable e)
				{
					throw e.getCause();
				}
			}
			
			return null;
		}
		catch (Throwable undeclared)
		{
			// Rethrows checked throwables unchanged, since doInBackground cannot declare them.
			throw sneakyThrow(undeclared);
		}
	}

	@Override
	protected final void onPostExecute(Void ignored)
	{
		try
		{
			super.onPostExecute(ignored);
			// Progress is dismissed and the task reference is reset before the host check, so both
			// are cleared even when no fragment host exists.
			owner.dismissProgress();
			owner.resetLoginTask();

			FragmentHost host = owner.getFragmentHost();
			if (host == null)
			{
				return;
			}

			// login succeeded, go to nvr list fragment
			if (result == LoginResult.OK)
			{
				// create account
				UserAccount account = new UserAccount();
				account.userName = userNameResult.value;
				account.userId = userIdResult.value;// 用户编号
				account.loginToken = tokenResult.value;// 回话编号
				account.profile = profileResult.value;
				account.emailInfo = emailResult.value;
				account.phoneInfo = phoneResult.value;
				account.isUserVerified = verifiedResult.value;
				account.iconUpdateTime = iconTimeResult.value;

				// set to account store
				AccountStore store = AccountStore.getInstance();
				store.setAccount(account);

				// Hiding the keyboard is skipped when there is no activity or nothing has focus,
				// but the fragment switch still happens.
				BaseActivity activity = owner.activityRef == null ? null : owner.activityRef.activity;
				if (activity != null)
				{
					// close the soft input panel
					if (activity.getCurrentFocus() != null) 
					{  
						InputMethodManager manager = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
						manager.hideSoftInputFromWindow(activity.getCurrentFocus()
								.getWindowToken(),
								0);
					}
				}
				
				// 切换页面
				host.showFragment(new NvrListFragment());
				return;
			}

			// notify login error to user
			final BaseActivity activity = owner.activityRef == null ? null : owner.activityRef.activity;
			if (activity != null)
			{
				String text = owner.getResources().getString(R.string.error_login);
				if (result == LoginResult.NeedUpdateApp)
				{
					DialogUtil.show(activity, owner.getResources().getString(R.string.title_error), 
							text + " " +owner.getResources().getString(R.string.error_needupdateapptologin));
				}
				else
				{
					String title = owner.getResources().getString(R.string.title_error);
					String message;
					try
					{
						// Builds the dialog text from the base error text and the non-OK result
						// through a static reflective method.
						message = (String) ReflectionLoader.load("o.\u1f38")
								.getMethod("\u02ca", String.class, LoginResult.class)
								.invoke(null, new Object[] { text, result });
					}
					catch (Throwable e)
					{
						throw e.getCause();
					}
					DialogUtil.show(activity, title, message);
				}
			}
		}
		catch (Throwable undeclared)
		{
			throw sneakyThrow(undeclared);
		}
	}
	
	@Override
	protected final void onCancelled()
	{
		// Performs the same presenter cleanup as onPostExecute but shows no UI.
		super.onCancelled();
		owner.dismissProgress();
		owner.resetLoginTask();
	}

	// rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at each call site, so the compiler accepts the throw.
		// The declared return type lets callers write throw sneakyThrow(...), although the method
		// itself never returns.
		throw (T) thrown;
	}
}
