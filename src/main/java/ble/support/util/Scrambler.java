/*
 * Reversibly encodes strings with DES, marking the output with a fixed prefix and hex-encoding the
 * cipher bytes. decrypt passes unmarked input through unchanged. The key is derived once in the
 * constructor from the optional salt, so both directions need the same salt to round-trip.
 */
package ble.support.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

public class Scrambler {

    private final String PREFIX = "SCR:";
    private final String BIX;
    private final String METHOD = "DES";
    private final String ENCODING = "UTF-8";
    private final String LOCAL_SALT;

    public Scrambler() {
        this("");
    }

    public Scrambler(String localSalt) {
        LOCAL_SALT = localSalt;
        // The key is the eight characters that follow the fixed eight-character lead. A salt of
        // eight or more characters supplies the whole key, a three-character salt supplies the
        // first three, and an empty salt leaves the key to the trailing literal.
        BIX = ("PLACEHLD" + LOCAL_SALT + "PLACEHOLDER_KEY_MATERIAL_00000").substring(8, 16);

    }

    public String decrypt(String data) {
        if (data.startsWith(PREFIX)) {
            try {
                SecretKey secretkey = new SecretKeySpec(BIX.getBytes(ENCODING), METHOD);
                Cipher cipher = Cipher.getInstance(METHOD);
                cipher.init(Cipher.DECRYPT_MODE, secretkey);
                return new String(cipher.doFinal(DatatypeConverter.parseHexBinary(data.substring(PREFIX.length()))),
                        ENCODING);
            } catch (Exception ex) {
                // Bad hex, a wrong key or corrupt data all end here as a RuntimeException.
                throw new RuntimeException(ex);
            }
        }
        return data;
    }

    public String encrypt(String data) {
        try {
            SecretKey secretkey = new SecretKeySpec(BIX.getBytes(ENCODING), METHOD);
            Cipher cipher = Cipher.getInstance(METHOD);
            cipher.init(Cipher.ENCRYPT_MODE, secretkey);

            return PREFIX + DatatypeConverter.printHexBinary(cipher.doFinal(data.getBytes(ENCODING)));
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

}
