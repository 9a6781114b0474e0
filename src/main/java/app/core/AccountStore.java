/*
 * Keeps the signed-in user's account in one process-wide instance. The account is loaded from a
 * private file of serialized maps when the class is first used, and written back by setAccount or
 * saveToFile. setAccount also makes sure the NVR registry has an entry for the user and then
 * refreshes the registry. Static helpers check the text of usernames, passwords and emails and
 * fetch the matching error strings. syncToServer uploads only when needsSync is set.
 */
package app.core;

import android.content.Context;

import com.coolmix.mobiapp.icamonmobi.R;
import com.coolmix.mobiapp.icamonmobi.iCamOnMobiApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class AccountStore {
    /**
     * The file name is shared by loading and saving, so renaming it stops a previously saved
     * account from being found.
     */
    public static String fileName = "StoreAcct";
    /**
     * The instance is created during class initialization, so the file is read once, the first
     * time AccountStore is used.
     */
    private static AccountStore instance = new AccountStore();
    public UserAccount account = null;
    /**
     * Only syncToServer reads this flag, and this class never changes it.
     */
    public Boolean needsSync = Boolean.valueOf(false);

    /**
     * A missing or unreadable file leaves account null. Only IOException and
     * ClassNotFoundException are caught, so a value of the wrong type throws out of construction.
     * A profile without a stored gender or birth date keeps the defaults.
     */
    AccountStore() {
        try (FileInputStream fileInputStream = iCamOnMobiApplication.getInstance().openFileInput(fileName);
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            HashMap map = (HashMap) objectInputStream.readObject();
            if (map != null) {
                // Rebuild the saved account from its stored map form
                UserAccount userAccount = new UserAccount();
                userAccount.userName = (String) map.get("userName");
                // The stored types must match these casts: the id as Long, the token as Integer
                // and the flag as Boolean.
                userAccount.userId = (Long) map.get("userID");
                userAccount.loginToken = (Integer) map.get("loginToken");
                userAccount.isUserVerified = (Boolean) map.get("isUserVerified");
                userAccount.emailInfo = new EmailInfo();
                EmailInfo emailInfo = userAccount.emailInfo;
                HashMap emailMap = (HashMap) map.get("emailInfo");
                if (emailMap != null) {
                    emailInfo.address = (String) emailMap.get("email");
                    emailInfo.isVerified = (Boolean) emailMap.get("isVerified");
                }
                userAccount.phoneInfo = new LoginCredentials();
                LoginCredentials phoneInfo = userAccount.phoneInfo;
                HashMap phoneMap = (HashMap) map.get("phoneInfo");
                if (phoneMap != null) {
                    phoneInfo.mobilePhone = (String) phoneMap.get("mobilePhone");
                    phoneInfo.isVerified = (Boolean) phoneMap.get("isVerified");
                }
                userAccount.profile = new UserProfile();
                UserProfile profile = userAccount.profile;
                HashMap profileMap = (HashMap) map.get("profile");
                if (profileMap != null) {
                    profile.name = (String) profileMap.get("nickName");
                    profile.signature = (String) profileMap.get("signature");
                    profile.location = (String) profileMap.get("countryCode");
                    // Gender is stored as its ordinal, so a stored value must be a valid index
                    // into Gender.values(); for example, 0 gives the first constant.
                    Integer gender = (Integer) profileMap.get("gender");
                    if (gender != null)
                        profile.gender = Gender.values()[gender.intValue()];
                    Integer birthDate = (Integer) profileMap.get("dob");
                    if (birthDate != null)
                        profile.birthDate = birthDate;
                }
                userAccount.iconUpdateTime = (Date) map.get("usericon_updatetime");
                this.account = userAccount;
            }
        } catch (IOException e) {
        } catch (ClassNotFoundException e2) {
        }
    }

    /**
     * Accepts only ASCII letters, digits, underscore and hyphen, with a length of 5 to 15.
     * "cam_01" passes, "cam 01" fails on the space and "cam" fails on length.
     */
    public static boolean isValidUsername(String str) {
        return !Pattern.compile("[^abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890_-]").matcher(str).find() && str.length() >= 5 && str.length() <= 15;
    }

    /**
     * Has the same length bounds as usernames but a wider character class that admits the listed
     * punctuation.
     */
    public static boolean isValidPassword(String str) {
        return !Pattern.compile("[^abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890_-~!@#$%^&*;,.?<>\\[\\]{}()+=|]").matcher(str).find() && str.length() >= 5 && str.length() <= 15;
    }

    /**
     * Emails need at least 5 characters; an ordinary address is often longer than 15.
     */
    public static boolean isValidEmail(String str) {
        // Only the characters and the length are checked, not where "@" and "." sit, so "@@@@@"
        // passes.
        return !Pattern.compile("[^abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890@._-]").matcher(str).find() && str.length() >= 5;
    }

    public static String getInvalidPasswordMessage() {
        return iCamOnMobiApplication.getInstance().getString(R.string.error_password_invalid);
    }

    public static String getInvalidUsernameMessage() {
        return iCamOnMobiApplication.getInstance().getString(R.string.error_username_invalid);
    }

    public static AccountStore getInstance() {
        return instance;
    }

    /**
     * The order matters: the account is set and written first, then the registry is looked up by
     * userId. That id is unboxed, so it must not be null. refresh runs whether or not an entry was
     * added.
     */
    public final void setAccount(UserAccount userAccount) {
        this.account = userAccount;
        saveToFile();
        if (null == NvrRegistry.getInstance().findByUserId(userAccount.userId.longValue())) {
            // Give a new user an empty NVR entry
            NvrRegistry registry = NvrRegistry.getInstance();
            long userId = userAccount.userId;
            NvrEntryBundle entryBundle = new NvrEntryBundle();
            HashMap<Long, HashMap<String, Object>> entriesByUserId = registry.entriesByUserId;
            HashMap<String, Object> entry = new HashMap<>();
            // The entry maps the two registry keys to the bundle's credential map and manual NVR
            // map, and NvrRegistry.save persists it before the refresh.
            entry.put("NVRCredentialByNVRID", entryBundle.credentialsByNvrId);
            entry.put("ManualNVRByNVRID", entryBundle.manualNvrsByNvrId);
            entriesByUserId.put(userId, entry);
            NvrRegistry.save();
        }
        NvrRegistry.getInstance().refresh();
    }

    public final void saveToFile() {
        // With no account there is nothing to write, and any earlier file is left as it is.
        if (this.account == null) {
            return;
        }
        // MODE_PRIVATE replaces any earlier file. Any exception from opening the file, from toMap
        // or from writing is swallowed, so a failed save gives the caller no signal.
        try (FileOutputStream fileOutputStream = iCamOnMobiApplication.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
             ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream)) {
            objectOutputStream.writeObject(this.account.toMap());
        } catch (IOException e) {
        } catch (Exception e2) {
        }
    }

    public final void syncToServer() {
        if (this.account == null) {
            return;
        }
        // Starts an UploadAccountTask that holds this store; needsSync is not reset here.
        if (this.needsSync.booleanValue()) {
            new UploadAccountTask(this).execute(new Void[0]);
        }
    }
}
