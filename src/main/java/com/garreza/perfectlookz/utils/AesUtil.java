/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, and adds a JSON layer on top.
 * encryptJson serializes an object with Jackson, encrypts the bytes and Base64-encodes them.
 * decryptJson Base64-decodes, decrypts and parses the result as a Map. Each method catches any
 * exception, logs it and returns null, so callers must check for null rather than catch.
 */
package com.garreza.perfectlookz.utils;

import android.util.Base64;
import android.util.Log;

import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.codehaus.jackson.map.ObjectMapper;

public class AesUtil {
    private static String TAG = "AesUtil";

    /**
     * Sixteen characters, the length of an AES IV when each character encodes to one byte; none of
     * the methods here read this constant, since they take the IV as a parameter.
     */
    public static final String AES_IV = "05A9RMT0T87432BG";

    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] iv) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            return cipher.doFinal(cipherText);
        }catch (Exception ex){
            Log.d(TAG, "decryptJson: " + ex);
        }
        return null;
    }

    public static Object decryptJson(String encryptedData, byte[] key, byte[] iv){
        try {
            byte[] cipherText = Base64.decode(encryptedData, Base64.DEFAULT);
            byte[] decrypt = decrypt(cipherText, key, iv);
            ObjectMapper m = new ObjectMapper();
            return m.readValue(decrypt, Map.class);
        }catch (Exception ex){
            Log.d(TAG, "decryptJson: " + ex);
        }
        return null;
    }

    public static String encryptJson(Object data, byte[] key, byte[] iv) {
        try{
            ObjectMapper m = new ObjectMapper();
            // getBytes uses the platform default charset, which on Android is UTF-8.
            byte[] json = m.writeValueAsString(data).getBytes();
            byte[] encryptData = encrypt(json, key, iv);
            // Base64.DEFAULT breaks the output into lines and ends it with a newline; decryptJson
            // decodes with the same flag, which accepts those line breaks.
            String encodedEncryptData = Base64.encodeToString(encryptData, Base64.DEFAULT);
            return encodedEncryptData;
        }catch (Exception ex){
            Log.d(TAG, "decryptJson: " + ex);
        }
    return null;
    }

    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) {
        try{
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv));
            return cipher.doFinal(data);
        }catch (Exception ex){
            Log.d(TAG, "decryptJson: " + ex);
        }
        return null;

    }
}
