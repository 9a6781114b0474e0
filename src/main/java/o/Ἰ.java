package o;

import android.os.Build;
import android.util.Base64;

import app.core.ConnectionInfo;
import app.core.EmailInfo;
import app.core.JsonMapper;
import app.core.LoginCredentials;
import app.core.LoginRecord;
import app.core.LoginResult;
import app.core.PasswordChangeRequest;
import app.core.PendingLength;
import app.core.ResponseHolder;
import app.core.ResponseWrapper;
import app.core.ConfigHolder;
import app.core.ServerInfo;
import app.core.UpdateRecord;
import app.core.UserProfile;
import app.core.UserProfileHolder;

import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Locale;

/**
 * Client of the account service: sign-in, account details, the account's NVRs, session checks
 * and account changes. Each call is a JSON POST to baseUrl + "/" + call name with the user id and
 * session token in the query; each reply carries the result in "r". No usable reply reads as
 * OtherError.
 */
public final class \u1f38 {
    /**
     * Where the service listens: the "account.service.url" system property, else loopback.
     */
    public static String baseUrl = System.getProperty("account.service.url", "http://127.0.0.1:8086");
    private static final JsonMapper json = new JsonMapper();

    /**
     * Fields of the calls that no app wire type holds: sign-in, NVR list, session and other place.
     */
    static final class Message {
        String un, pw, cv, pl, tm;
        LoginResult r;
        Long u;
        Integer tk;
        Boolean ok;
        ServerInfo[] nvrs;
    }

    public static \u1f38 \u02ca() {
        return new \u1f38();
    }

    /**
     * The error text for a failed result: text followed by the result's reason.
     */
    public static String \u02ca(String text, LoginResult result) {
        return text + " (" + iCamOnMobiApplication.getInstance().getString(result(result).reason) + ")";
    }

    /**
     * Sign-in; on OK fills the user id, the user name and the session token.
     */
    public LoginResult \u02ca(String userName, String password, String clientVersion,
            PendingLength<Long> userId, PendingLength<String> name, PendingLength<Integer> token) {
        Message request = new Message();
        request.un = userName;
        request.pw = password;
        request.cv = clientVersion;
        request.pl = Build.MODEL;
        Message reply = post("signin", 0, 0, request, Message.class);
        if (reply.r == LoginResult.OK) {
            userId.value = reply.u;
            name.value = reply.un;
            token.value = reply.tk;
        }
        return result(reply.r);
    }

    /**
     * Account details; on OK fills profile, email, phone, icon time and whether the user is verified.
     */
    public LoginResult \u02ca(long userId, int token, PendingLength<UserProfile> profile,
            PendingLength<EmailInfo> email, PendingLength<LoginCredentials> phone,
            PendingLength<Date> iconTime, PendingLength<Boolean> verified) {
        UpdateRecord reply = post("details", userId, token, null, UpdateRecord.class);
        if (reply.r == LoginResult.OK) {
            profile.value = reply.pf.toUserProfile();
            email.value = reply.eif.toEMailInfo();
            phone.value = reply.pif.toPhoneInfo();
            iconTime.value = reply.ui;
            verified.value = reply.v > 0;
        }
        return result(reply.r);
    }

    /**
     * The account's NVRs.
     */
    public LoginResult \u02ca(long userId, int token, PendingLength<ServerInfo[]> nvrs) {
        Message reply = post("nvrs", userId, token, null, Message.class);
        nvrs.value = reply.nvrs;
        return result(reply.r);
    }

    /**
     * Session check; on OK fills whether the session is still signed in, and the other place the
     * account is also signed in at, if the service reports one.
     */
    public LoginResult \u02ca(long userId, int token, PendingLength<Boolean> signedIn, PendingLength<String> otherPlace) {
        Message reply = post("check", userId, token, null, Message.class);
        signedIn.value = reply.ok;
        otherPlace.value = reply.pl;
        return result(reply.r);
    }

    /**
     * For a session taken over by a newer sign-in: the place and the time of that sign-in.
     */
    public LoginResult \u02cb(long userId, int token, PendingLength<String> place, PendingLength<String> time) {
        Message reply = post("otherplace", userId, token, null, Message.class);
        place.value = reply.pl;
        time.value = reply.tm;
        return result(reply.r);
    }

    /**
     * Changes the profile (nickname and the rest).
     */
    public LoginResult \u02ca(long userId, int token, UserProfile profile) {
        return result(post("profile", userId, token, UserProfileHolder.fromUserProfile(profile), ResponseHolder.class).r);
    }

    /**
     * Changes the email address; the service verifies it in the app's language.
     */
    public LoginResult \u02ca(long userId, int token, String email) {
        LoginRecord request = new LoginRecord();
        request.u = userId;
        request.tk = token;
        request.em = email;
        request.lng = Locale.getDefault().toString();
        return result(post("email", userId, token, request, ConfigHolder.class).r);
    }

    /**
     * Changes the password; the current one must match.
     */
    public LoginResult \u02ca(long userId, int token, String currentPassword, String newPassword) {
        PasswordChangeRequest request = new PasswordChangeRequest();
        request.usid = userId;
        request.curp = currentPassword;
        request.newp = newPassword;
        return result(post("password", userId, token, request, ResponseWrapper.class).r);
    }

    /**
     * Uploads the user icon (image bytes); on OK fills the service's time of the new icon.
     */
    public LoginResult \u02ca(long userId, int token, byte[] icon, PendingLength<Date> updateTime) {
        ConnectionInfo request = new ConnectionInfo();
        request.u = userId;
        request.tk = token;
        request.ic = Base64.encodeToString(icon, Base64.NO_WRAP);
        UpdateRecord reply = post("icon", userId, token, request, UpdateRecord.class);
        updateTime.value = reply.ui;
        return result(reply.r);
    }

    private static LoginResult result(LoginResult r) {
        return r == null ? LoginResult.OtherError : r;
    }

    /**
     * Posts body as JSON and reads the reply as type; an unreachable service gives an empty reply.
     */
    private static <T> T post(String call, long userId, int token, Object body, Class<T> type) {
        String reply = "{}";
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + "/" + call + "?u=" + userId + "&tk=" + token).openConnection();
            http.setConnectTimeout(10000);
            http.setReadTimeout(20000);
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write((body == null ? "{}" : json.toJson(body)).getBytes("UTF-8"));
            }
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                reply = bytes.toString("UTF-8");
            } finally {
                http.disconnect();
            }
        } catch (IOException e) {
            // The empty reply has no result, which reads as OtherError.
        }
        return json.fromJson(reply, type);
    }
}
