/*
 * Encrypts and decrypts strings with AES and produces MD5 hashes as lowercase hex. The encrypt and
 * decrypt paths build the key the same way: the key string's UTF-8 bytes are hashed with MD5
 * through digestString. They then run AES in CBC mode with PKCS5 padding and the shared ZERO_IV,
 * and pass ciphertext around as Base64 without line breaks. Every hashing helper ends in digest,
 * and toHex renders a digest as text.
 */
package com.calteria.app;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesMd5Util {

    public static final String ENCODING_UTF8 = "UTF-8";

    /**
     * Algorithm: AES <br>
     * Key: Key Len: 128 <br>
     * Mode: CBC <br>
     * Padding: PKCS5Padding <br>
     * Zero Vector <br>
     */
    public static final String ALGORITHM_AES = "AES";
    /**
     * Used by encryptBytes; decryptBytes spells the same transformation as a literal, so both must
     * be changed together.
     */
    public static final String TRANSFORMATION_AES_CBC = "AES/CBC/PKCS5Padding";
    // 0 vector
    public static final IvParameterSpec ZERO_IV =
            new IvParameterSpec(new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

    /**
     * Null or empty input returns "" without touching the cipher, which mirrors encrypt's handling
     * of empty plaintext.
     */
    public static String decrypt(String base64EncodedCiphertext, String aesKey) {
        try {
            if (TextUtils.isEmpty(base64EncodedCiphertext)) {
                return "";
            }
            return AesMd5Util.decryptBytes(base64EncodedCiphertext.getBytes(ENCODING_UTF8), aesKey);

        } catch (Exception e) {
            // Only the message is kept, so the cause's type and stack trace are lost to callers.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Any failure here, such as bad Base64, a different key or a padding error, is printed and
     * yields "". Callers therefore cannot tell a failed decryption from an empty plaintext.
     */
    public static String decryptBytes(byte[] base64EncodedCiphertextBytes, String aesKey) {
        String decryptString = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // MD5 always gives 16 bytes, so the cipher gets a 128-bit key whatever the length of
            // aesKey.
            byte[] keyMD5 = digestString("MD5", aesKey);
            SecretKeySpec secretKey = new SecretKeySpec(keyMD5, "AES");

            cipher.init(Cipher.DECRYPT_MODE, secretKey, ZERO_IV);
            // NO_WRAP matches the flag used by encryptBytes, so that output decodes here
            // unchanged.
            byte[] ciphertext = Base64.decode(base64EncodedCiphertextBytes, Base64.NO_WRAP);
            return new String(cipher.doFinal(ciphertext), ENCODING_UTF8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptString;
    }


    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    /**
     * Each byte becomes two characters, high nibble first. For example, -1 is masked to 255 and
     * gives "ff", and 10 gives "0a". The 0xFF mask keeps the index from going negative for bytes
     * above 127.
     */
    public static String toHex(byte[] bytes) {
        final char[] resultCharArray = new char[bytes.length * 2];
        int index = 0;
        for (byte aByte : bytes) {
            int b = aByte & 0xFF;
            resultCharArray[index++] = HEX_CHARS[b >>> 4];
            resultCharArray[index++] = HEX_CHARS[b & 0x0F];
        }
        return new String(resultCharArray);
    }

    /**
     * getBytes() here uses the platform default charset, unlike digestString, which uses UTF-8.
     * Non-ASCII input can therefore hash differently through the two paths.
     */
    public static String md5Hex(String in) {
        byte[] digestString = digest("MD5", in.getBytes());
        return toHex(digestString);
    }

    /**
     * An unknown algorithm name or any other failure becomes an unchecked RuntimeException.
     */
    public static byte[] digest(String algorithm,
                                byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(bytes);
            return digest.digest();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    public static byte[] md5(byte[] in) {
        return digest("MD5", in);
    }

    public static String md5Hex(byte[] in) {
        byte[] digestString = digest("MD5", in);
        return toHex(digestString);
    }

    public static byte[] digestString(String algorithm,
                                      String str) {
        try {
            return digest(algorithm, str.getBytes(ENCODING_UTF8));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Encrypt the plaintext by MD5-AES with the specified key.
     *
     * @param plaintext String
     * @param aesKey    AES key
     * @return base64 encoded ciphertext
     */
    public static String encrypt(String plaintext, String aesKey) {
        try {
            // Empty plaintext gives "" rather than the ciphertext of zero bytes, so the pair
            // round-trips "" to "".
            if (TextUtils.isEmpty(plaintext)) {
                return "";
            }
            byte[] bytes = plaintext.getBytes(ENCODING_UTF8);
            return encryptBytes(bytes, aesKey);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Encrypt the byte[] data by MD5-AES with the specified key.
     *
     * @param plaintextBytes Bytes
     * @param aesKey         AES key
     * @return base64 encoded ciphertext
     */
    @SuppressLint("TrulyRandom")
    public static String encryptBytes(byte[] plaintextBytes, String aesKey) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION_AES_CBC);

            byte[] keyMd5 = digestString("MD5", aesKey);
            SecretKeySpec key = new SecretKeySpec(keyMd5, ALGORITHM_AES);

            cipher.init(Cipher.ENCRYPT_MODE, key, ZERO_IV);
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes. A 5-byte
            // plaintext gives 16 bytes (24 Base64 chars), and a 16-byte plaintext gives 32 bytes
            // (44 chars).
            byte[] encryptedText = cipher.doFinal(plaintextBytes);

            byte[] encryptedTextBase64 = Base64.encode(encryptedText, Base64.NO_WRAP);
            return new String(encryptedTextBase64, ENCODING_UTF8);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}
