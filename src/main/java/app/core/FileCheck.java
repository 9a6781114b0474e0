package app.core;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Integrity check: does the installed package file have the expected SHA-256 checksum? Passes
 * with 1. The expected checksum is not in the code and none is made up, so the check reports
 * failure (0).
 */
final class FileCheck {
    /** SHA-256 of the package file, in hex: absent from the code. */
    private static final String EXPECTED_SHA256 = null;

    private FileCheck() {
    }

    static int check(Context context) {
        if (context == null) {
            return 0;
        }
        try (InputStream in = new FileInputStream(context.getApplicationInfo().sourceDir)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            return String.format("%064x", new BigInteger(1, digest.digest())).equals(EXPECTED_SHA256) ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
