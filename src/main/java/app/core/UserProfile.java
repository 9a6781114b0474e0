/*
 * Holds the account profile in public fields and converts it two ways. toMap gives the keyed map
 * form, while writeToParcel and CREATOR move it through a Parcel; the write side and the read side
 * must keep the same field order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * The account's profile: nickname, signature, location (country code), gender and birth date.
 */
public final class UserProfile implements Parcelable {
    public String name;
    public String signature;
    public String location;
    public Gender gender = Gender.Unknown;
    public int birthDate;

    public UserProfile() {
    }

    /**
     * The map form that AccountStore reads back; gender is stored as its ordinal.
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("nickName", name);
        map.put("signature", signature);
        map.put("countryCode", location);
        // Gender is stored as its enum ordinal, so reordering the Gender constants changes what
        // saved maps mean.
        map.put("gender", gender.ordinal());
        map.put("dob", birthDate);
        return map;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so readValue on the other side gives null
        // strings back as null.
        dest.writeValue(name);
        dest.writeValue(signature);
        dest.writeValue(location);
        dest.writeInt(gender.ordinal());
        dest.writeInt(birthDate);
    }

    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {
        public UserProfile createFromParcel(Parcel in) {
            UserProfile profile = new UserProfile();
            profile.name = (String) in.readValue(String.class.getClassLoader());
            profile.signature = (String) in.readValue(String.class.getClassLoader());
            profile.location = (String) in.readValue(String.class.getClassLoader());
            // An ordinal outside Gender.values() throws ArrayIndexOutOfBoundsException here.
            profile.gender = Gender.values()[in.readInt()];
            profile.birthDate = in.readInt();
            return profile;
        }

        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
