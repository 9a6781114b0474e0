package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Integrity check: is the app signed with the expected certificate (SHA-256)? Passes with 7. The
 * expected digest is not in the code and none is made up, so the check reports failure (0).
 */
final class SignatureCheck {
    /** SHA-256 of the expected signing certificate, in hex: absent from the code. */
    private static final String EXPECTED_SHA256 = null;

    private SignatureCheck() {
    }

    static int check(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return 0;
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            return String.format("%064x", new BigInteger(1, digest)).equals(EXPECTED_SHA256) ? 7 : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
