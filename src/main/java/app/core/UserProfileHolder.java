/*
 * Copies UserProfile fields to and from a flat holder, turning the gender enum into a byte and
 * back.
 */
package app.core;

public final class UserProfileHolder {
   public String nn;
   public byte gnd;
   public int db;
   public String sg;
   public String lc;

   public final UserProfile toUserProfile() {
      UserProfile result = new UserProfile();
      result.name = this.nn;
      // gnd is used as an index into Gender.values(), so it must lie within the enum's range.
      result.gender = Gender.values()[this.gnd];
      result.birthDate = this.db;
      result.signature = this.sg;
      result.location = this.lc;
      return result;
   }

   public static UserProfileHolder fromUserProfile(UserProfile profile) {
      UserProfileHolder holder = new UserProfileHolder();
      holder.nn = profile.name;
      // Stores gender.value rather than the ordinal, while reading back indexes values() by it, so
      // the two must agree for each Gender.
      holder.gnd = (byte) profile.gender.value;
      holder.db = profile.birthDate;
      holder.sg = profile.signature;
      holder.lc = profile.location;
      return holder;
   }
}
