package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.coolmix.mobiapp.icamonmobi.R;
import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Alert dialogs, the app language chosen in AppSettings, and the client version sent at sign-in.
 */
final class DialogUtil {
    private static WeakReference<BaseActivity> current = new WeakReference<>(null);

    private DialogUtil() {
    }

    /**
     * Remembers the activity in front; show falls back to it when handed none.
     */
    static void setActivity(BaseActivity activity) {
        current = new WeakReference<>(activity);
    }

    /**
     * An alert with an OK button. Nothing is shown without a live activity.
     */
    static void show(BaseActivity activity, String title, String message) {
        if (activity == null) {
            activity = current.get();
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.button_ok, null).show();
    }

    /**
     * The language code in use: the one chosen in AppSettings, else the system's (such as "en_US").
     */
    static String getLanguage() {
        String language = AppSettings.getInstance().language;
        return language != null ? language : Locale.getDefault().toString();
    }

    /**
     * Switches the app's and the activity's resources to the language of getLanguage().
     */
    static void applyLanguage(BaseActivity activity) {
        String[] parts = getLanguage().split("_");
        Locale locale = new Locale(parts[0], parts.length > 1 ? parts[1] : "");
        Locale.setDefault(locale);
        for (Context context : new Context[] {iCamOnMobiApplication.getInstance(), activity}) {
            if (context != null) {
                Resources resources = context.getResources();
                Configuration config = resources.getConfiguration();
                config.setLocale(locale);
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
    }

    /**
     * The app's version name, which the service checks at sign-in; null when unknown.
     */
    static String getClientVersion() {
        Context app = iCamOnMobiApplication.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
