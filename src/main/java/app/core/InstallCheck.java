package app.core;

import android.content.Context;

/**
 * Integrity check: was the app installed by the expected installer? Passes with 3. The expected
 * installer is not in the code and none is made up, so the check reports failure (0).
 */
final class InstallCheck {
    /** Package name of the expected installer: absent from the code. */
    private static final String EXPECTED_INSTALLER = null;

    private InstallCheck() {
    }

    static int check(Context context) {
        if (context == null) {
            return 0;
        }
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null && installer.equals(EXPECTED_INSTALLER) ? 3 : 0;
    }
}
