package app.core;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Date;

import o.\u1f38;

/**
 * Sends a user icon to the account service as PNG bytes.
 */
final class UserIconUploader {
    private static final UserIconUploader instance = new UserIconUploader();

    static UserIconUploader getInstance() {
        return instance;
    }

    /**
     * Uploads icon for the signed-in user; updateTime receives the service's time of the new icon.
     * Runs off the UI thread.
     */
    LoginResult upload(Bitmap icon, long userId, int loginToken, PendingLength<Date> updateTime) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        return \u1f38.\u02ca().\u02ca(userId, loginToken, png.toByteArray(), updateTime);
    }
}
