/*
 * Holds a SecretKeySpec and an IV byte array together as final, package-visible fields.
 */
package app.core;

import javax.crypto.spec.SecretKeySpec;

public final class CipherKey {

    final SecretKeySpec key;

    final byte[] iv;

    public CipherKey(SecretKeySpec key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }
}
