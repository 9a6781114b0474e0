package app.core;

public final class EMailInfoHolder {
   public String em;
   public byte v;

   /**
    * Converts this holder into an {@link EmailInfo}.
    *
    * @return An instance of {@link  EmailInfo}
    */
   public final EmailInfo toEMailInfo() {
      EmailInfo result = new EmailInfo();
      result.address = this.em;
      // Any positive v sets the flag; zero or a negative value clears it.
      result.isVerified = this.v > 0;
      return result;
   }

   /**
    * Creates a holder from an {@link EmailInfo}.
    *
    * @param info email information
    * @return An instance of this class
    */
   public static EMailInfoHolder fromEMailInfo(EmailInfo info) {
      EMailInfoHolder holder = new EMailInfoHolder();
      holder.em = info.address;
      // Written as 1 or 0, so the flag survives a round trip.
      holder.v = info.isVerified ? (byte) 1 : 0;
      return holder;
   }
}
