package app.core;

import android.os.Bundle;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * The launcher: applies the chosen language and shows the sign-in screen, which shows the NVR list
 * above itself when an account was saved.
 */
public class StartActivity extends FragmentHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtil.applyLanguage(this);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            showFragment(new LoginPresenter());
        }
    }
}
