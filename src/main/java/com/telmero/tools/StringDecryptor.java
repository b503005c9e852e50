/*
 * Turns a Base64 string back into text. It decodes the string and decrypts the bytes with
 * password-based DES (PBEWithMD5AndDES), using a password and salt held as class constants that
 * every call shares. A new key factory and cipher are built on each call, so no cipher state
 * carries over between calls. Any listed checked crypto exception is printed and returns null
 * instead of propagating.
 */
package com.telmero.tools;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public final class StringDecryptor {

    /**
     * Every call derives its DES key from this password. Text encrypted under another password
     * usually fails its padding check, which makes the method return null.
     */
    private static final char[] password = "PLACEHOLDER_PASSWORD".toCharArray();

    /**
     * The cipher takes this salt together with the iteration count 20. Both must equal the values
     * used when the text was encrypted.
     */
    private static final byte[] salt = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };


    public static String decrypt(String string) {
        String answer = null;

        try {

            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
            // The key spec carries only the password. The salt and iteration count are supplied
            // later, in cipher.init.
            SecretKey secretKey = factory.generateSecret(new PBEKeySpec(password));

            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new PBEParameterSpec(salt, 20));

            byte[] encryptedValue = Base64Decoder.decode(string);

            byte[] deciphered = cipher.doFinal(encryptedValue);
            // The platform default charset decodes the bytes, so non-ASCII text comes back intact
            // only if the encryption side used the same charset.
            answer = new String(deciphered);
        }

        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

        catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        catch (BadPaddingException e) {
            e.printStackTrace();
        }

        catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        // This is still null when any caught exception fired. Unchecked exceptions are not caught
        // and reach the caller.
        return answer;
    }
}
