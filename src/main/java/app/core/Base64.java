/*
 * Encodes bytes as padded Base64 text using the alphabet ending in '+' and '/'. The loop turns
 * whole 3-byte groups into 4 characters each, then 1 or 2 leftover bytes are encoded with '='
 * padding.
 */
package app.core;

import java.io.UnsupportedEncodingException;

public final class Base64 {

    private static final byte[] ALPHABET =
            {
                    'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
                    'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
                    'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
                    'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
                    'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
                    'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
                    'w', 'x', 'y', 'z', '0', '1', '2', '3',
                    '4', '5', '6', '7', '8', '9', '+', '/'
            };

    public static String encode(byte[] in) {
        // hLen covers whole 3-byte groups and dLen is the padded output length; e.g. 5 bytes give
        // hLen 3 and dLen 8: four characters, then three plus one '='.
        int hLen = (in.length / 3) * 3;
        int dLen = (((in.length + 2) / 3) * 4);
        byte[] out = new byte[dLen];

        for (int in_i = 0, out_index = 0; in_i < hLen; in_i += 3) {
            // Masking before shifting drops the sign-extended bits of negative bytes, keeping
            // every index in 0..63.
            out[out_index++] = ALPHABET[(in[in_i] & 0xfc) >> 2];
            out[out_index++] =
                    ALPHABET[((in[in_i] & 0x03) << 4) | ((in[in_i + 1] & 0xf0) >> 4)];
            out[out_index++] =
                    ALPHABET[((in[in_i + 1] & 0x0f) << 2) | ((in[in_i + 2] & 0xc0) >> 6)];
            out[out_index++] = ALPHABET[in[in_i + 2] & 0x3f];
        }

        // The loop's counter is out of scope here, so the next write position is recomputed from
        // hLen.
        int out_index = hLen / 3 * 4;
        switch (in.length % 3) {
            case 1:
                out[out_index++] = ALPHABET[(in[hLen] & 0xfc) >> 2];
                out[out_index++] = ALPHABET[(in[hLen] & 0x03) << 4];
                out[out_index++] = '=';
                out[out_index] = '=';
                break;
            case 2:
                out[out_index++] = ALPHABET[(in[hLen] & 0xfc) >> 2];
                out[out_index++] = ALPHABET[((in[hLen] & 0x03) << 4) | ((in[hLen + 1] & 0xf0) >> 4)];
                out[out_index++] = ALPHABET[(in[hLen + 1] & 0x0f) << 2];
                out[out_index++] = '=';
                break;
        }

        try {
            return new String(out, 0, out.length, "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support US-ASCII, so this is not expected to run.
            throw new AssertionError(e);
        }
    }
}
