/*
 * Holds a user account and turns it into two forms. toMap builds a HashMap with its own key names
 * and nested maps, and the Parcelable methods write and read the fields through a Parcel.
 * writeToParcel and the private Parcel constructor must handle the fields in exactly the same
 * order, since a Parcel carries no names.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;

public final class UserAccount implements Parcelable {
    public EmailInfo emailInfo;
    public LoginCredentials phoneInfo;
    public Date iconUpdateTime; //Icon modification time
    public Long userId;
    public UserProfile profile;
    public String userName;
    public Boolean isUserVerified;
    public Integer loginToken;

    /**
     * @return mapping of the account fields
     */
    public HashMap<String, Object> toMap() {
        // The scalar keys are always present, even with null values, while emailInfo, phoneInfo,
        // profile and the icon time appear only when non-null. Some keys differ from field names;
        // for example, userId goes under "userID".
        HashMap<String, Object> item = new HashMap<>();
        item.put("userName", userName);
        item.put("userID", userId);
        item.put("loginToken", loginToken);
        item.put("isUserVerified", isUserVerified);

        HashMap<String, Object> emailInfo2Map;
        if (emailInfo != null) {
            emailInfo2Map = new HashMap<>();
            emailInfo2Map.put("email", emailInfo.address);
            emailInfo2Map.put("isVerified", emailInfo.isVerified);
            item.put("emailInfo", emailInfo2Map);
        }
        HashMap<String, Object> userPhoneInfo2Map;
        if (phoneInfo != null) {
            userPhoneInfo2Map = new HashMap<>();
            userPhoneInfo2Map.put("mobilePhone", phoneInfo.mobilePhone);
            userPhoneInfo2Map.put("isVerified", phoneInfo.isVerified);
            item.put("phoneInfo", userPhoneInfo2Map);
        }
        if (profile != null) {
            item.put("profile", profile.toMap());
        }

        if (iconUpdateTime != null) {
            item.put("usericon_updatetime", iconUpdateTime);
        }
        return item;
    }

    public UserAccount() {

    }

    /**
     * The byte argument is ignored; this constructor gives package code access to the private
     * Parcel constructor.
     */
    UserAccount(Parcel in, byte b) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag, so null boxed values and strings survive the round trip.
        dest.writeValue(this.userName);
        dest.writeValue(this.userId);
        dest.writeValue(this.loginToken);
        dest.writeParcelable(this.profile, flags);
        dest.writeParcelable(this.emailInfo, flags);
        dest.writeParcelable(this.phoneInfo, flags);
        dest.writeValue(this.isUserVerified);
        dest.writeSerializable(this.iconUpdateTime);
    }

    /**
     * Reads in the order writeToParcel writes: userName, userId, loginToken, profile, emailInfo,
     * phoneInfo, isUserVerified, iconUpdateTime.
     */
    private UserAccount(Parcel in) {
        this.userName = (String) in.readValue(String.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.loginToken = (Integer) in.readValue(Integer.class.getClassLoader());
        this.profile = in.readParcelable(UserProfile.class.getClassLoader());
        this.emailInfo = in.readParcelable(EmailInfo.class.getClassLoader());
        this.phoneInfo = in.readParcelable(LoginCredentials.class.getClassLoader());
        this.isUserVerified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.iconUpdateTime = (Date) in.readSerializable();
    }

    public static final Parcelable.Creator<UserAccount> CREATOR = new UserAccountCreator();
}
