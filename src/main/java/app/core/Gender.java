package app.core;

/**
 * Gender of a user profile; value is the code the service and the saved account use (the ordinal).
 */
public enum Gender {
    Unknown(0),
    Male(1),
    Female(2);

    public final int value;

    Gender(int value) {
        this.value = value;
    }
}
