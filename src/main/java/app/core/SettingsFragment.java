/*
 * Settings list screen with rows for account settings, language, a Wi-Fi-only streaming switch and
 * an about page. onActivityAttached builds the rows and stores each tappable row's position in an
 * index field, and onItemClick compares the tapped position against those fields. Choosing a
 * language opens an ItemSelectionFragment with a result key. onResume then reads that key from the
 * host, saves and applies the language, and rebuilds the rows so the labels reload. If there is no
 * login token at resume time, the screen goes back.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Switch;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;
import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.util.ArrayList;
import java.util.HashMap;

public final class SettingsFragment extends ListFragment {

    /**
     * Language choices as pairs of locale key and display label; they are passed to the selection
     * screen as a parcelable list.
     */
    private ArrayList<ListOption> languages;

    /**
     * Maps each locale key to its label, for the language row's detail text.
     */
    private HashMap languageNames;

    int wifiItemIndex, languageItemIndex, accountItemIndex, aboutItemIndex;

    /**
     * Captured once, at construction, from AccountStore; onResume checks its token.
     */
    private UserAccount sessionInfo;

    public SettingsFragment() {
        wifiItemIndex = -1;
        sessionInfo = AccountStore.getInstance().account;
        wifiOnlySwitch = null;
        languages = new ArrayList<ListOption>(3);
        languages.add(new ListOption("zh_CN", "\u7b80\u4f53\u4e2d\u6587"));
        languages.add(new ListOption("zh_TW", "\u4313\u9ad4\u4e2d\u6587"));
        languages.add(new ListOption("en_US", "English"));
        languageNames = new HashMap(languages.size());
        for (ListOption option : languages) {
            languageNames.put(option.key, option.label);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getFragmentHost() == null) {
            return;
        }
        // With a session, the method returns here whether or not a language result is present; it
        // goes back only when there is no session or token.
        if (sessionInfo != null && sessionInfo.loginToken != null) {
            try {
                // A value stored under this key that is not a ListOption throws
                // ClassCastException, which is caught and ignored.
                ListOption language = (ListOption) getFragmentHost().getValue("LANGSELCTION");
                if (language != null) {
                    AppSettings settings = AppSettings.getInstance();
                    settings.language = language.key;
                    DialogUtil.applyLanguage(activityRef == null ? null : activityRef.activity);
                    AppSettings.save();
                    // Running onActivityAttached again rebuilds every row, so the strings pick up
                    // the new language.
                    onActivityAttached(activityRef == null ? null : activityRef.activity);
                }
                return;
            } catch (ClassCastException e) {
                return;
            }
        }
        getFragmentHost().goBack();
    }

    @Override
    public final String getGuid() {
        return "{9DF37273-BE4E-496F-B181-CAE942289788}";
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,
                savedInstanceState);
        ((TextView) view.findViewById(R.id.textView_Title))
                .setText((activityRef == null ? null : activityRef.activity)
                        .getString(R.string.title_settings));
        return view;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getFragmentHost() == null) {
            return;
        } else if (position == accountItemIndex) {
            getFragmentHost().showFragment(new AccountSettingsFragment());
        } else if (position == languageItemIndex) {
            ItemSelectionFragment selectionFragment = new ItemSelectionFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("ItemList", languages);
            // Same key that onResume reads back from the host.
            bundle.putString("ResultID", "LANGSELCTION");
            if (selectionFragment.index >= 0) {
                throw new IllegalStateException("Fragment already active");
            }
            selectionFragment.arguments = bundle;
            getFragmentHost().showFragment(selectionFragment);
        } else if ((position != wifiItemIndex) && (position == aboutItemIndex)) {
            getFragmentHost().showFragment(new AboutFragment());
        }
    }

    Switch wifiOnlySwitch;

    @Override
    protected final void onActivityAttached(BaseActivity act) {
        ArrayList<SettingItem> items = new ArrayList<SettingItem>();
        // 30 dp converted to pixels and rounded: a density of 2.0 gives 30*2+0.5 = 60.5, which the
        // cast turns into 60.
        int iconSize = (int) (30.0F
                * iCamOnMobiApplication.getInstance().getResources()
                .getDisplayMetrics().density + 0.5F);
        SettingItem item = new SettingItem();
        // Each index is read before its row is added, so the rows land at 0 for account, 1 for
        // language, 2 for Wi-Fi and 3 for about.
        accountItemIndex = items.size();
        item = item.setLeftIcon(act,
                R.drawable.account_setting, iconSize, iconSize);
        item.title = act.getString(R.string.label_acct_settings);
        item.showDisclosure = true;
        items.add(item);
        new SettingsStatusTask(this).execute(new Void[0]);
        String languageName = languageNames.containsKey(DialogUtil.getLanguage()) ? (String) languageNames
                .get(DialogUtil.getLanguage()) : null;
        item = new SettingItem();
        languageItemIndex = items.size();
        item = item.setLeftIcon(act, R.drawable.language,
                iconSize, iconSize);
        item.title = act.getString(R.string.label_language);
        item.detail = languageName;
        item.showDisclosure = true;
        items.add(item);
        // A new switch is made on every rebuild, starting from the saved wifiOnly setting.
        wifiOnlySwitch = new Switch(act);
        wifiOnlySwitch.setChecked(AppSettings.getInstance().wifiOnly);
        wifiOnlySwitch.setOnCheckedChangeListener(new WifiOnlyCheckedListener(this, act));
        item = new SettingItem();
        item = item.setLeftIcon(act, R.drawable.wifi,
                iconSize, iconSize);
        item.title = act.getString(R.string.label_stream_wifi_only);
        item.rightView = wifiOnlySwitch;
        items.add(item);
        item = new SettingItem();
        aboutItemIndex = items.size();
        item = item.setLeftIcon(act, R.drawable.about,
                iconSize, iconSize);
        item.title = act.getString(R.string.label_about);
        item.showDisclosure = true;
        items.add(item);
        // Replaces the adapter, so the list shows only the rows built in this call.
        listAdapter = new SettingsAdapter(act, items);
        listView.setAdapter(listAdapter);
    }
}
