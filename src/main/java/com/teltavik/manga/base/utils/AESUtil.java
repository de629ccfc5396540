/*
 * Encrypts and decrypts strings with AES in CBC mode, using a key built from a caller-supplied
 * string. encrypt Base64-encodes the plain text and encrypts it under a fresh random 16-byte IV.
 * It then prepends that IV and Base64-encodes the result. decrypt undoes these steps in reverse,
 * so it expects input shaped like encrypt's output. Both directions pad the key through toMakeKey
 * and run the cipher through getBytes.
 */
package com.teltavik.manga.base.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private static final String DEFAULT_VALUE = "0";
    private static final int KEY_LENGTH = 16;
    private static final int IV_LENGTH = 16;

    public static String encrypt(String sKey, String content) throws Exception {
        content = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
        sKey = toMakeKey(sKey, KEY_LENGTH, DEFAULT_VALUE);
        byte[] raw1 = sKey.getBytes();
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] key = getBytes(raw1, iv, content.getBytes("utf-8"), Cipher.ENCRYPT_MODE);
        // The output holds the IV in bytes 0-15, followed by the cipher text, and decrypt splits
        // it again at IV_LENGTH.
        byte[] ivAndEncrypted = Arrays.copyOf(iv, iv.length + key.length);
        System.arraycopy(key, 0, ivAndEncrypted, iv.length, key.length);
        return new String(Base64.encode(ivAndEncrypted, Base64.DEFAULT), Charset.defaultCharset());
    }

    public static String decrypt(String sKey, String content) throws Exception {
        sKey = toMakeKey(sKey, KEY_LENGTH, DEFAULT_VALUE);
        byte[] raw = sKey.getBytes();
        byte[] ivAndEncrypted = Base64.decode(content.getBytes(Charset.defaultCharset()), Base64.DEFAULT);
        byte[] raw1 = getBytes(raw, Arrays.copyOf(ivAndEncrypted, IV_LENGTH), Arrays.copyOfRange(ivAndEncrypted, IV_LENGTH, ivAndEncrypted.length), Cipher.DECRYPT_MODE);
        // The decrypted bytes are the Base64 text that encrypt produced, so one more decode
        // restores the original string.
        return new String(Base64.decode(raw1, Base64.DEFAULT), "utf-8");
    }

    /**
     * Appends value until the key reaches extraSize characters, so "abc" with 16 becomes "abc"
     * plus thirteen "0". Longer keys pass through unchanged, and their bytes must be 16, 24 or 32
     * long or cipher init throws.
     */
    private static String toMakeKey(String sKey, int extraSize, String value) {
        int len = sKey.length();
        if (len < extraSize) {
            StringBuilder sKeyBuilder = new StringBuilder(sKey);
            for (int i = 0; i < (extraSize - len); i++) {
                sKeyBuilder.append(value);
            }
            sKey = sKeyBuilder.toString();
        }
        return sKey;
    }

    /**
     * mode selects encryption or decryption, and doFinal adds or strips the PKCS5 padding,
     * throwing BadPaddingException if stripping fails.
     */
    private static byte[] getBytes(byte[] raw, byte[] ivBytes, byte[] encrypted, int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        cipher.init(mode, skeySpec, iv);
        return cipher.doFinal(encrypted);
    }
}
