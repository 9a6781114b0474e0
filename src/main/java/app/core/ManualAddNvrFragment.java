/*
 * Builds the form for entering an NVR by hand. onCreateView inflates fragment_manual_add_nvr,
 * keeps the address, display name, login ID, password and port EditTexts in package fields, and
 * attaches click handlers built around this fragment. The fields stay null until onCreateView has
 * run, so any code reading them needs the view to exist first.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.coolmix.mobiapp.icamonmobi.R;

public final class ManualAddNvrFragment extends BaseFragment {
    EditText addressInput;
    EditText displayNameInput;
    EditText loginIdInput;
    EditText passwordInput;
    EditText portInput;

    @Override
    public final String getGuid() {
        return "{28297BB5-A577-4630-8D4B-653A15C22C0B}";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = layoutInflater.inflate(R.layout.fragment_manual_add_nvr, container, false);
        view.findViewById(R.id.btn_Back).setOnClickListener(new app.core.HideKeyboardAndNotifyListener(this));
        // The listener sits on the root view, so taps on empty parts of the form reach it.
        view.setOnClickListener(new app.core.HideKeyboardOnClickListener(this));
        this.passwordInput = (EditText) view.findViewById(R.id.editText_LoginPswd);
        view.findViewById(R.id.tBtn_ShowHidePassword).setOnClickListener(new app.core.TogglePasswordVisibilityListener(this));
        this.displayNameInput = (EditText) view.findViewById(R.id.editText_DisplayName);
        this.addressInput = (EditText) view.findViewById(R.id.editText_Address);
        this.portInput = (EditText) view.findViewById(R.id.editText_Port);
        this.loginIdInput = (EditText) view.findViewById(R.id.editText_LoginID);
        view.findViewById(R.id.btn_AddNVR).setOnClickListener(new app.core.SaveClickListener(this));
        return view;
    }
}
