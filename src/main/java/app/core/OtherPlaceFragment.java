package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * Tells the user that the account is signed in at another place as well; text is the place the
 * service reported. OK goes back to the NVR list.
 */
public final class OtherPlaceFragment extends BaseFragment {
    String text;
    TextView textView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.login_other_place);
        textView = new TextView(context);
        textView.setText(text);
        Button ok = new Button(context);
        ok.setText(R.string.button_ok);
        ok.setOnClickListener(new BackClickListener(this));
        layout.addView(title);
        layout.addView(textView);
        layout.addView(ok);
        return layout;
    }

    @Override
    public final String getGuid() {
        return "{6B1E2C0A-5F47-4D2B-9C61-0E8F3A7D2B45}";
    }
}
