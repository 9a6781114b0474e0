/*
 * Builds the about screen from fragment_about. It sets the title, formats label_version with
 * DialogUtil.getClientVersion() for the version label, and wires the back button to a
 * BackClickListener bound to this fragment.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * About screen: shows the app's version.
 */
public final class AboutFragment extends BaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ((TextView) view.findViewById(R.id.textView_Title)).setText(R.string.label_about);
        ((TextView) view.findViewById(R.id.textView_Version))
                .setText(getResources().getString(R.string.label_version, DialogUtil.getClientVersion()));
        view.findViewById(R.id.btn_Back).setOnClickListener(new BackClickListener(this));
        return view;
    }
}
