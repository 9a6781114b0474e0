/*
 * Shows and edits one NVR's settings as five rows: display name, address, ports, login ID and
 * password. newInstance packs the entry and a manual flag into arguments, and onCreate turns them
 * into a working entry. Tapping a row opens an edit fragment tagged with a result key. onResume
 * reads those keys back from the fragment host, writes changes into NvrRegistry, saves, and
 * rebuilds the list through onActivityAttached. Without an account profile the screen goes back
 * instead.
 */
package app.core;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

import java.util.ArrayList;
import java.util.HashMap;


public final class NvrInfoFragment extends ListFragment {

    /**
     * Creates the fragment for the given NVR; returns null if an argument is missing.
     */
    public static NvrInfoFragment newInstance(NvrEntry nvr, Boolean isManual) {
        // Both arguments are required; a null for either gives null instead of a fragment, so
        // callers must check the result.
        if(nvr != null && isManual != null){
            NvrInfoFragment f = new NvrInfoFragment();
            Bundle args = new Bundle();

            args.putSerializable("INITIALNVR", nvr);
            args.putBoolean("ISMANUALNVR", isManual);

            // A fragment whose index is zero or above counts as active, and its arguments are not
            // replaced.
            if(f.index >= 0){
                throw new IllegalStateException("Fragment already active");
            }
            f.arguments = args;

            return f;
        }else{
            return null;
        }
    }

    /**
     * initialNvr is the entry passed in; nvr is the working entry that the rows show and that
     * edits change.
     */
    private NvrEntry initialNvr = null;
    private NvrEntry nvr = null;
    private Boolean isManual = null;
    /**
     * Read once when the fragment is constructed; each screen action below first checks it and its
     * profile.
     */
    private UserAccount account = AccountStore.getInstance().account;

    /**
     * Row positions recorded by onActivityAttached and matched against the tapped position in
     * onItemClick.
     */
    private int displayNameIndex;
    private int addressIndex;
    private int portIndex;
    private int loginIdIndex;
    private int loginPswdIndex;

    /**
     * Reads the NVR and the manual flag from the arguments.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(this.arguments != null){
            this.initialNvr = (NvrEntry)this.arguments.getSerializable("INITIALNVR");
            // getBoolean returns false when the key is absent, so a missing flag is treated as not
            // manual.
            this.isManual = this.arguments.getBoolean("ISMANUALNVR");

            NvrRegistry registry = NvrRegistry.getInstance();
            // The registry is loaded the first time it is needed; onResume repeats the same check.
            if(registry.bundle == null){
                registry.load();
            }

            NvrEntryBundle bundle = registry.bundle;
            if(this.isManual){
                // A manual entry is looked up in the registry by id, so the stored values are
                // shown rather than the ones passed in.
                this.nvr = bundle.getNvr(this.initialNvr.id);
            }else{
                this.nvr = new NvrEntry();
                this.nvr.copyFrom(this.initialNvr.copy());

                //Filling with account
                NvrEntry nvrConfig = bundle.getConfig(this.initialNvr.id.intValue());
                // Only the login fields come from stored config for a non-manual entry; with no
                // config for this id they keep what the copied entry held.
                if(nvrConfig != null){
                    this.nvr.loginId = nvrConfig.loginId;
                    this.nvr.loginPswd = nvrConfig.loginPswd;
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        TextView titleLabel = v.findViewById(R.id.textView_Title);
        titleLabel.setText((this.activityRef == null ? null : this.activityRef.activity).getString(R.string.title_nvr_info));

        return v;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Without a host no result values can be read, so the resume stops here.
        FragmentHost host = this.getFragmentHost();
        if(host == null){
            return;
        }

        if(this.account != null
                && this.account.profile != null){
            NvrRegistry registry = NvrRegistry.getInstance();
            if(registry.bundle == null){
                registry.load();
            }

            NvrEntryBundle bundle = registry.bundle;
            if(this.isManual){
                // These keys match the resultId set on each edit fragment in onItemClick; a null
                // means that field has no returned value.
                String strValue = (String) host.getValue("LoginID");
                if(strValue != null){
                    this.nvr.loginId = strValue;
                }

                strValue = (String) host.getValue("LoginPswd");
                if(strValue != null){
                    this.nvr.loginPswd = strValue;
                }

                strValue = (String) host.getValue("DisplayName");
                if(strValue != null){
                    this.nvr.displayName = strValue;
                }

                strValue = (String) host.getValue("Address");
                if(strValue != null){
                    this.nvr.address = strValue;
                }

                Integer intValue = (Integer) host.getValue("Port");
                if(intValue != null){
                    // Only the first port is replaced; any further ports stay as they are.
                    this.nvr.ports[0] = intValue;
                }

                if(this.nvr != null){
                    // A copy of the edited entry replaces the stored manual entry under its id
                    // before saving.
                    bundle.manualNvrsByNvrId.put(this.nvr.id, this.nvr.copy());
                }

                NvrRegistry.save();
                // Rebuilds the rows so the list shows the applied values.
                this.onActivityAttached(this.activityRef == null ? null : this.activityRef.activity);
            }else{
                String strValue = (String) host.getValue("LoginID");
                if(strValue != null) {

                    // The change is compared with the stored config, not with nvr. For example, if
                    // the stored login ID is admin, a returned admin skips the save, while admin2
                    // updates both nvr and the config and stores the credentials.
                    NvrEntry newConf = bundle.getConfig(this.initialNvr.id.intValue());
                    if (newConf == null)
                        newConf = new NvrEntry();

                    if (newConf.loginId == null
                            || strValue.contentEquals(newConf.loginId) == false) {
                        newConf.loginId = strValue;
                        this.nvr.loginId = strValue;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("loginID", newConf.loginId);
                        params.put("loginPswd", newConf.loginPswd);
                        // The map always carries both keys. The value not being edited comes from
                        // the stored config and is null when no config exists.
                        bundle.credentialsByNvrId.put(this.initialNvr.id, params);

                        NvrRegistry.save();
                        this.onActivityAttached(this.activityRef == null ? null : this.activityRef.activity);
                    }
                }

                // The password goes through the same compare-then-save steps, so one resume can
                // save and rebuild the list twice.
                strValue = (String) host.getValue("LoginPswd");
                if(strValue != null) {

                    NvrEntry newConf = bundle.getConfig(this.initialNvr.id.intValue());
                    if (newConf == null)
                        newConf = new NvrEntry();

                    if (newConf.loginPswd == null
                            || strValue.contentEquals(newConf.loginPswd) == false) {
                        newConf.loginPswd = strValue;
                        this.nvr.loginPswd = strValue;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("loginID", newConf.loginId);
                        params.put("loginPswd", newConf.loginPswd);
                        bundle.credentialsByNvrId.put(this.initialNvr.id, params);

                        NvrRegistry.save();
                        this.onActivityAttached(this.activityRef == null ? null : this.activityRef.activity);
                    }
                }
            }
        }else{
            // With no account profile the fragment leaves the screen instead of showing settings.
            this.getFragmentHost().goBack();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
        if(this.account != null
                && this.account.profile != null) {
            // The login ID and password rows are editable for every entry; the other three rows
            // open editors only for a manual entry.
            if (position == loginIdIndex) {
                if (this.getFragmentHost() != null) {
                    UpdateTextFragment fragment = new UpdateTextFragment();
                    fragment.title = getResources().getString(R.string.label_nvr_loginid);
                    // Each value is set on the fragment field and also pushed into its view when
                    // that view already exists, so the editor shows it either way.
                    if (fragment.titleView != null) {
                        fragment.titleView.setText(fragment.title);
                    }
                    fragment.text = this.nvr.loginId;
                    if (fragment.editText != null) {
                        fragment.editText.setText(fragment.text);
                    }
                    fragment.minLength = 5;
                    fragment.maxLength = -1;
                    // resultId is the key that onResume later reads from the host to apply this
                    // edit.
                    fragment.resultId = "LoginID";

                    this.getFragmentHost().showFragment(fragment);
                }
            } else if (position == loginPswdIndex) {
                if (this.getFragmentHost() != null) {
                    UpdateTextFragment fragment = new UpdateTextFragment();
                    fragment.title = getResources().getString(R.string.label_nvr_loginpswd);
                    if (fragment.titleView != null) {
                        fragment.titleView.setText(fragment.title);
                    }
                    fragment.text = this.nvr.loginPswd;
                    if (fragment.editText != null) {
                        fragment.editText.setText(fragment.text);
                    }
                    fragment.resultId = "LoginPswd";
                    // passwordMode together with a PasswordTransformationMethod on the field masks
                    // the typed text.
                    fragment.passwordMode = true;
                    if (fragment.editText != null) {
                        fragment.editText.setTransformationMethod(new PasswordTransformationMethod());
                    }

                    this.getFragmentHost().showFragment(fragment);
                }
            } else if (this.isManual) {
                if (position == displayNameIndex) {
                    if (this.getFragmentHost() != null) {
                        UpdateTextFragment fragment = new UpdateTextFragment();
                        fragment.title = getResources().getString(R.string.label_nvr_display_name);
                        if (fragment.titleView != null) {
                            fragment.titleView.setText(fragment.title);
                        }
                        fragment.text = this.nvr.displayName;
                        if (fragment.editText != null) {
                            fragment.editText.setText(fragment.text);
                        }
                        fragment.minLength = 5;
                        fragment.maxLength = 20;
                        fragment.resultId = "DisplayName";

                        this.getFragmentHost().showFragment(fragment);
                    }
                } else if (position == addressIndex) {
                    if (this.getFragmentHost() != null) {
                        UpdateTextFragment fragment = new UpdateTextFragment();
                        fragment.title = getResources().getString(R.string.label_nvr_addr);
                        if (fragment.titleView != null) {
                            fragment.titleView.setText(fragment.title);
                        }
                        fragment.text = this.nvr.address;
                        if (fragment.editText != null) {
                            fragment.editText.setText(fragment.text);
                        }
                        fragment.minLength = 7;
                        fragment.maxLength = -1;
                        fragment.resultId = "Address";

                        this.getFragmentHost().showFragment(fragment);
                    }
                } else if (position == portIndex) {
                    if (this.getFragmentHost() != null) {
                        UpdateNumberFragment fragment = new UpdateNumberFragment();
                        fragment.title = getResources().getString(R.string.label_nvr_port);
                        if (fragment.titleView != null) {
                            fragment.titleView.setText(fragment.title);
                        }
                        // The editor starts from the first port only, even though the row shows
                        // every port.
                        Integer port = this.nvr.ports[0];
                        fragment.value = port;
                        if (fragment.valueField != null) {
                            fragment.valueField.setText(port.toString());
                        }

                        fragment.minValue = 1;
                        // These bounds are the valid TCP/UDP port range, 1 to 65535.
                        fragment.maxValue = 65535;
                        fragment.resultId = "Port";

                        this.getFragmentHost().showFragment(fragment);
                    }
                }
            }
        }
    }

    @Override
    protected final void onActivityAttached(BaseActivity activity) {
        if(this.account != null
                && this.account.profile != null
                && this.nvr != null){
            // The old adapter is dropped before the new rows are built.
            this.listAdapter = null;

            ArrayList dataList = new ArrayList();

            // Each index is the list size just before its row is added, giving display name 0,
            // address 1, ports 2, login ID 3 and password 4.
            this.displayNameIndex = dataList.size();
            SettingItem aItem = new SettingItem();
            aItem.title = activity.getString(R.string.label_nvr_display_name);
            // For a non-manual entry, rows that cannot be edited are drawn grey and without a
            // disclosure mark.
            aItem.labelColor = this.isManual ? Color.BLACK : Color.GRAY;
            aItem.detail = this.nvr.displayName;
            aItem.showDisclosure = this.isManual;
            dataList.add(aItem);

            this.addressIndex = dataList.size();
            aItem = new SettingItem();
            aItem.title = activity.getString(R.string.label_nvr_addr);
            aItem.labelColor = this.isManual ? Color.BLACK : Color.GRAY;
            aItem.detail = this.nvr.address;
            aItem.showDisclosure = this.isManual;
            dataList.add(aItem);

            // Ports are joined with commas and no trailing comma; for example, ports 80 and 8000
            // give "80,8000".
            String strPorts = "";
            for(int i=0;i<this.nvr.ports.length;i++){
                strPorts += this.nvr.ports[i].toString();
                if(i < this.nvr.ports.length - 1){
                    strPorts += ",";
                }
            }
            this.portIndex = dataList.size();
            aItem = new SettingItem();
            aItem.title = activity.getString(R.string.label_nvr_port);
            aItem.labelColor = this.isManual ? Color.BLACK : Color.GRAY;
            aItem.detail = strPorts;
            aItem.showDisclosure = this.isManual;
            dataList.add(aItem);

            this.loginIdIndex = dataList.size();
            aItem = new SettingItem();
            aItem.title = activity.getString(R.string.label_nvr_loginid);
            // An unset login ID shows a not-defined label, and its title turns red.
            aItem.detail = (this.nvr.loginId != null) ? this.nvr.loginId : getResources().getString(R.string.label_field_notdefine);
            aItem.showDisclosure = true;
            if(this.nvr.loginId == null){
                aItem.titleColor = Color.RED;
            }
            dataList.add(aItem);

            this.loginPswdIndex = dataList.size();
            aItem = new SettingItem();
            // The password row has no detail text, so the password itself is not shown in the
            // list.
            aItem.title = activity.getString(R.string.label_nvr_loginpswd);
            aItem.showDisclosure = true;
            dataList.add(aItem);

            this.listAdapter = new SettingsAdapter(activity, dataList);
            this.listView.setAdapter(this.listAdapter);
        }
    }

    @Override
    public final String getGuid() {
        // Returns a fixed identifier string for this fragment type.
        return "{A41EAC05-0BBA-4E04-86C7-9EE4F9D379AF}";
    }
}
