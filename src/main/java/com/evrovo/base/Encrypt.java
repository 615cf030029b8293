/*
 * AES/CBC/PKCS5Padding encryption of strings to Base64 and back. Encrypt and decrypt derive the
 * same 16-byte key in the same way: MainActivity.getHashKey() followed by the Base64 text of a
 * reversed, decoded constant. The first 16 UTF-8 bytes of that text serve as both the key and the
 * IV.
 */
package com.evrovo.base;

import android.util.Base64;

import com.evrovo.activities.MainActivity;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encrypt {
    public static String pass = "AES/CBC/PKCS5Padding";

    public static String encrypt(String strToEncrypt) {
        try {
            Cipher cipher = Cipher.getInstance(pass);
            String strdt = MainActivity.getHashKey();

            byte[] decoded = android.util.Base64.decode("DINO", android.util.Base64.DEFAULT);
            reverse(decoded);

            String res = strdt + android.util.Base64.encodeToString(decoded, android.util.Base64.DEFAULT);

            byte[] keyByte = new byte[16];
            byte[] b = res.getBytes("UTF-8");
            int len = b.length;

            // Shorter material is zero-padded: a 10-byte string leaves bytes 10 to 15 at 0; longer
            // material is cut at 16 bytes.
            System.arraycopy(b, 0, keyByte, 0, len <= 16 ? len : 16);
            SecretKeySpec newKey = new SecretKeySpec(keyByte, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, newKey, new IvParameterSpec(keyByte));
            // NO_WRAP keeps the output on one line; the DEFAULT decode in decrypt reads it as
            // well.
            return Base64.encodeToString(cipher.doFinal(strToEncrypt.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any exception, including a null input, yields an empty string instead of
            // propagating.
            return "";
        }
    }

    public static String decrypt(String strToDecrypt) {
        try {
            //Initilize the Model Cipher AES / CBC
            Cipher cipher = Cipher.getInstance(pass);

            //Convert the key into byte array
            byte[] keyByte = new byte[16];

            String strdt = MainActivity.getHashKey();

            byte[] decoded2 = android.util.Base64.decode("DINO", android.util.Base64.DEFAULT);
            reverse(decoded2);

            byte[] encodePrivateKey2 = (strdt + android.util.Base64.encodeToString(decoded2, android.util.Base64.DEFAULT)).getBytes(
                    StandardCharsets.UTF_8);

            int len = encodePrivateKey2.length;
            System.arraycopy(encodePrivateKey2, 0, keyByte, 0, len <= 16 ? len : 16);
            SecretKeySpec newKey = new SecretKeySpec(keyByte, "AES");
            cipher.init(Cipher.DECRYPT_MODE, newKey, new IvParameterSpec(keyByte));
            byte[] encryptedBytes = android.util.Base64.decode(strToDecrypt, android.util.Base64.DEFAULT);
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reverses in place by swapping from both ends toward the middle; null is ignored, and for
     * [1,2,3] the middle stays put, giving [3,2,1].
     */
    public static void reverse(byte[] array) {
        if (array == null) {
            return;
        }
        int i = 0;
        int j = array.length - 1;
        byte tmp;

        while (j > i) {
            tmp = array[j];
            array[j] = array[i];
            array[i] = tmp;
            j--;
            i++;
        }
    }


}
