/*
 * Uploads a user icon on a background thread, then handles the outcome on the UI thread. The
 * uploader fills the updateTime holder while uploading. Only when the result is OK is that time
 * copied into the account, the account store saved, and the callback told of success. Any other
 * result reaches the callback as failure, along with a message built from the update-icon error
 * string and the result.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.coolmix.mobiapp.icamonmobi.R;
import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.util.Date;

import o.\u1f38;

/**
 * Uploads a user icon off the UI thread; on success the account keeps the icon's new time. The
 * callback gets the outcome.
 */
final class UploadUserIconTask extends AsyncTask<Void, Void, LoginResult> {
    private final UserIconUploader uploader;
    private final Bitmap icon;
    private final long userId;
    private final UserAccount account;
    private final UserIconCallback callback;
    /**
     * Filled by the uploader during doInBackground and read in onPostExecute. Its value is only
     * used after an OK result.
     */
    private final PendingLength<Date> updateTime = new PendingLength<>();

    UploadUserIconTask(UserIconUploader uploader, Bitmap icon, long userId, UserAccount account, UserIconCallback callback) {
        this.uploader = uploader;
        this.icon = icon;
        this.userId = userId;
        this.account = account;
        this.callback = callback;
    }

    @Override
    protected LoginResult doInBackground(Void... params) {
        // userId comes from the constructor, while the token is read from the account at the
        // moment the upload runs.
        return uploader.upload(icon, userId, account.loginToken, updateTime);
    }

    @Override
    protected void onPostExecute(LoginResult result) {
        if (result == LoginResult.OK) {
            // The account is changed and saved only on success, so a failed upload leaves the
            // stored icon time as it was.
            account.iconUpdateTime = updateTime.value;
            AccountStore.getInstance().saveToFile();
            callback.onResult(true, null);
            return;
        }
        // On failure the account is left as it was. The callback receives false and the message.
        callback.onResult(false, \u1f38.\u02ca(
                iCamOnMobiApplication.getInstance().getString(R.string.error_update_usericon), result));
    }
}
