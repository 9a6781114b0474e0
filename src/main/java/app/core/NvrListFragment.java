/*
 * A fragment that lists NVRs in two sections, the account's active ones followed by those added by
 * hand. Each row maps back to its entry by list position. On resume it fetches the account and
 * runs a session check at most once per 30 seconds. It also starts a single background list load
 * whenever no adapter has been built. Clicks open an NVR, or ask for credentials first when an
 * account NVR has no saved login. A long press offers deletion of entries added by hand.
 */
package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class NvrListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * List position to entry, one map per section, rebuilt by populateList; the click handlers use
	 * these maps to tell which row was hit.
	 */
	HashMap<Integer, NvrEntry> userNvrs = null, manualNvrs = null;

	AbsListView listView;

	/**
	 * Active NVRs shown in the first section; when this is null, the section has only its header.
	 */
	ArrayList<NvrEntry> nvrList = null;

	NvrProvider listLoadedAt = null;

	/**
	 * Set before any row is added in populateList, so it is 0.
	 */
	int activeHeaderPosition;

	/**
	 * Position of the manual header row; clicks on it and on activeHeaderPosition are ignored.
	 */
	int manualHeaderPosition;

	/**
	 * A null value means the list still has to be built; onResume starts a load in that case.
	 */
	SettingsAdapter adapter = null;

	/**
	 * Non-null while a load is running, so startLoad will not start a second one until
	 * clearLoadTask resets it.
	 */
	AsyncTask<Void, Void, Boolean> loadTask = null;

	/**
	 * At most one progress dialog is held; setProgressVisible creates and dismisses it.
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * Cleared in onPause so that populateList skips rebuilding while the fragment is not in the
	 * foreground.
	 */
	boolean resumed = true;

	/**
	 * Time of the last session check, used to keep checks at least 30 seconds apart.
	 */
	private Date lastRefresh;

	static void hideProgress(NvrListFragment fragment) {
		fragment.setProgressVisible(false);
	}

	// Rebuilds the list: active NVRs of the account first, then the manually added ones.
	static void populateList(NvrListFragment fragment) {
		// The list is rebuilt only while resumed and with an account set; otherwise the current
		// adapter is left in place.
		if (fragment.resumed && AccountStore.getInstance().account != null) {
			BaseActivity activity;
			// The activity can be absent when the fragment is detached; no rows are built then.
			if (fragment.activityRef == null) {
				activity = null;
			} else {
				activity = fragment.activityRef.activity;
			}
			if (activity != null) {
				// Cleared first so the adapter stays null if building fails partway.
				fragment.adapter = null;
				ArrayList<SettingItem> items = new ArrayList<>();
				fragment.activeHeaderPosition = items.size();
				ImageButton refreshButton = new ImageButton(activity);
				refreshButton.setBackgroundResource(R.drawable.button_refresh);
				refreshButton.setOnClickListener(new RefreshClickListener(fragment));
				SettingItem activeHeader = new SettingItem();
				activeHeader.title = fragment.getResources().getString(R.string.title_active_nvrs);
				activeHeader.backgroundColor = Color.LTGRAY;
				activeHeader.rightView = refreshButton;
				items.add(activeHeader);
				fragment.userNvrs = new HashMap<>();
				if (fragment.nvrList != null) {
					for (NvrEntry entry : fragment.nvrList) {
						// The key is taken before the row is added, so it equals the row's
						// position. With two active NVRs they sit at 1 and 2, the spacer at 3, the
						// manual header at 4 and the first hand-added NVR at 5.
						fragment.userNvrs.put(items.size(), entry);
						SettingItem item = new SettingItem();
						item.title = entry.displayName;
						item.subtitle = entry.address;
						item.titleColor = Color.GRAY;
						items.add(item);
					}
				}
				SettingItem spacer = new SettingItem();
				spacer.label = " ";
				spacer.backgroundColor = Color.WHITE;
				items.add(spacer);
				// The spacer row is in neither map, so clicks on it are ignored.
				fragment.manualHeaderPosition = items.size();
				ImageButton addButton = new ImageButton(activity);
				addButton.setBackgroundResource(R.drawable.button_add);
				addButton.setOnClickListener(new AddNvrClickListener(fragment));
				SettingItem manualHeader = new SettingItem();
				manualHeader.title = fragment.getResources().getString(R.string.title_manual_added_nvrs);
				manualHeader.backgroundColor = Color.LTGRAY;
				manualHeader.rightView = addButton;
				items.add(manualHeader);
				fragment.manualNvrs = new HashMap<>();
				NvrRegistry registry = NvrRegistry.getInstance();
				// The registry is loaded lazily; if it still has no bundle, the manual section
				// stays empty.
				if (registry.bundle == null)
					registry.load();
				NvrEntryBundle bundle = registry.bundle;
				if (bundle != null) {
					for (NvrEntry entry : bundle.getEntries()) {
						fragment.manualNvrs.put(items.size(), entry);
						SettingItem item = new SettingItem();
						item.title = entry.displayName;
						item.subtitle = entry.address;
						item.titleColor = Color.GRAY;
						items.add(item);
					}
				}
				fragment.adapter = new SettingsAdapter(activity, items);
				fragment.listView.setAdapter(fragment.adapter);
			}
		}
	}

	/**
	 * Shows a non-cancelable dialog with a single OK button. The OK, dismiss and cancel listeners
	 * all receive this fragment and its current activity, which may be null.
	 */
	static void showMessage(NvrListFragment fragment, String title, String message) {
		BaseActivity activity;
		if (fragment.activityRef == null) {
			activity = null;
		} else {
			activity = fragment.activityRef.activity;
		}
		MessageOkListener okListener = new MessageOkListener(fragment, activity);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message).setCancelable(false)
				.setPositiveButton(R.string.button_ok, okListener);
		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new MessageDismissListener(fragment, activity));
		dialog.setOnCancelListener(new MessageCancelListener(fragment, activity));
		dialog.show();
	}

	/**
	 * Resets the in-flight marker so a later startLoad can run; it returns null.
	 */
	static AsyncTask clearLoadTask(NvrListFragment fragment) {
		fragment.loadTask = null;
		return null;
	}

	static void navigateBack(NvrListFragment fragment) {
		FragmentHost host = fragment.getFragmentHost();
		if (host != null) {
			host.goBack();
		}
	}

	/**
	 * Starts lastRefresh at a date early in 1970, so the 30-second check passes on the first
	 * onResume.
	 */
	public NvrListFragment() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(1970, 1, 1);
		this.lastRefresh = calendar.getTime();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nvrlist, container,
				false);
		this.listView = (AbsListView) view.findViewById(R.id.list);
		this.listView.setOnItemClickListener(this);
		this.listView.setOnItemLongClickListener(this);
		TextView textView = (TextView) view
				.findViewById(R.id.txtV_UserNickName);
		// Reads the account without a null check, so an account must already be stored when the
		// view is created.
		textView.setText(AccountStore.getInstance().account.profile.name);
		view.findViewById(R.id.btn_Logout).setOnClickListener(
				new LogoutClickListener(this));
		view.findViewById(R.id.btn_settings).setOnClickListener(
				new BackButtonListener(this));
		// If a connection config exists, a pending start flag is consumed and cleared. Otherwise,
		// a session whose state is not DISCONNECTED has its running flag set to false.
		ConnectionManager connectionManager = ConnectionManager.getInstance();
		if (connectionManager.config != null) {
			if (connectionManager.pendingStart) {
				connectionManager.pendingStart = false;
			} else {
				boolean stopSession = false;
				if (connectionManager.session != null) {
					boolean connected = connectionManager.session.state != CameraSocketClient.ConnectionState.DISCONNECTED;
					if (connected) {
						stopSession = true;
					}
				}
				if (stopSession) {
					connectionManager.session.running = false;
				}
			}
		}
		return view;
	}

	/**
	 * Drops the adapter and detaches the list so the next onResume sees a null adapter and loads
	 * again.
	 */
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		adapter = null;
		if (listView != null) {
			listView.setAdapter(null);
			listView = null;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		resumed = true;
		DialogUtil.setActivity(activityRef == null ? null
				: activityRef.activity);
		// The account fetch runs on every resume, unlike the throttled session check.
		new FetchAccountTask(this).execute(new Void[0]);
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.SECOND, -30);
		// This passes when at least 30 seconds have gone by since lastRefresh. For a last check at
		// 10:00:00, a resume at 10:00:20 compares 09:59:50 and skips, while a resume at 10:00:40
		// compares 10:00:10 and runs.
		if (!calendar.getTime().before(lastRefresh)) {
			UserAccount userAccount = AccountStore.getInstance().account;
			if (userAccount != null) {
				// lastRefresh is updated only when an account exists, so without one the next
				// resume tries again.
				lastRefresh = new Date();
				new SessionCheckTask(this, userAccount).execute(new Void[0]);
			}
		}
		if (adapter == null)
			startLoad();
	}

	@Override
	public final void onPause() {
		super.onPause();
		resumed = false;
	}

	/**
	 * Fixed identifier string for this fragment type.
	 */
	@Override
	public final String getGuid() {
		return "{D6D9343E-B048-41ED-9E8E-AD0CE3381D2B}";
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		FragmentHost host = getFragmentHost();
		if (host == null)
			return false;
		// Only entries added by hand can be deleted; returning true marks the long press as
		// handled, and false leaves it unhandled.
		NvrEntry nvrEntry = manualNvrs.get(position);
		if (nvrEntry != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder((Activity) host);
			builder.setTitle(getResources().getString(R.string.title_notice));
			builder.setMessage(
					getResources().getString(R.string.msg_delete_nvr))
					.setCancelable(false)
					.setPositiveButton(
							getResources().getString(R.string.button_ok),
							new DeleteConfirmListener(this, nvrEntry))
					.setNegativeButton(
							getResources().getString(R.string.button_cancel),
							null);
			builder.create().show();
			return true;
		}
		return false;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		FragmentHost host = getFragmentHost();
		if (host == null)
			return;
		// Header rows carry buttons of their own, so a click on the row itself does nothing.
		if (position == activeHeaderPosition || position == manualHeaderPosition)
			return;
		NvrEntry entry = userNvrs.get(position);
		NvrEntry manualNvr;
		if (entry == null) {
			// Rows in neither map, such as the spacer, are ignored; an entry added by hand opens
			// with the flag true.
			if ((manualNvr = manualNvrs.get(position)) == null)
				return;
			host.showFragment(NvrNavigator.create(manualNvr, true));
			return;
		}
		else {
			NvrRegistry registry = NvrRegistry.getInstance();
			if (registry.bundle == null)
				registry.load();
			NvrEntryBundle bundle = registry.bundle;
			if (bundle == null)
				return;
			// An account NVR needs a saved config with a login id under its id. Without one, the
			// user is asked for credentials instead of the NVR being opened.
			NvrEntry config = bundle.getConfig(entry.id.intValue());
			if (config == null || config.loginId == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						(Activity) host);
				builder.setTitle(getResources().getString(R.string.title_notice));
				builder.setMessage(
						getResources().getString(
								R.string.msg_input_nvr_crediential))
						.setCancelable(false)
						.setPositiveButton(
								getResources().getString(R.string.button_ok),
								new CredentialsOkListener(this, entry));
				builder.create().show();
				return;
			}
			host.showFragment(NvrNavigator.create(entry, false));
		}
	}

	/**
	 * Idempotent: a dialog is shown only if none is held and dismissed only if one is.
	 */
	private void setProgressVisible(boolean visible) {
		if (visible) {
			if (progressDialog == null)
				progressDialog = ProgressDialog
						.show(activityRef == null ? null
								: activityRef.activity, null,
								getResources().getString(R.string.msg_loading), true);
		} else if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Allows only one load at a time; the progress dialog shows until hideProgress is called.
	 */
	final void startLoad() {
		if (loadTask != null) {
			return;
		}
		setProgressVisible(true);
		loadTask = new ServerListLoadTask(this).execute(new Void[0]);
	}
}
