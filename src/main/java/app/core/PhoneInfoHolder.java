package app.core;

public final class PhoneInfoHolder {
   public String mp;
   public byte v;

   /**
    * Converts this holder into a {@link LoginCredentials}.
    *
    * @return An instance of {@link  LoginCredentials}
    */
   public final LoginCredentials toPhoneInfo() {
      LoginCredentials result = new LoginCredentials();
      result.mobilePhone = this.mp;
      // Any positive v sets the flag; zero or a negative value clears it.
      result.isVerified = this.v > 0;
      return result;
   }

   /**
    * Creates a holder from a {@link LoginCredentials}.
    *
    * @param info phone information
    * @return An instance of this class
    */
   public static PhoneInfoHolder fromPhoneInfo(LoginCredentials info) {
      PhoneInfoHolder holder = new PhoneInfoHolder();
      holder.mp = info.mobilePhone;
      // Written as 1 or 0, so the flag survives a round trip.
      holder.v = info.isVerified ? (byte) 1 : 0;
      return holder;
   }
}
