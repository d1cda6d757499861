package com.bravomex.illumihome.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Account and password encoding the server expects: the account AES encrypted, the password as
 * its MD5.
 */
public class EncryptUtils {

    /**
     * AES/ECB/PKCS5Padding of the UTF-8 text, Base64 without line breaks. The key's UTF-8 bytes
     * are padded with zeros to the next AES key length (16, 24 or 32 bytes).
     */
    public static String encryptAES(String plain, String key) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        int length = keyBytes.length <= 16 ? 16 : keyBytes.length <= 24 ? 24 : 32;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(keyBytes, length), "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String encryptMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
