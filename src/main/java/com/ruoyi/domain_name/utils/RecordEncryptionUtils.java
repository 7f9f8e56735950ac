/*
 * Turns record ids into Base64 AES ciphertext and back with one fixed key. The plain "AES"
 * transformation uses the JDK default of ECB with PKCS5 padding, so the same id always gives the
 * same text.
 */
package com.ruoyi.domain_name.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

public class RecordEncryptionUtils {

    /**
     * Its 16 bytes select AES-128.
     */
    private static final String FIXED_KEY = "0123456789abcdef"; // Fixed 16-byte key

    @SneakyThrows
    public static String recordEncryption(String recordId) {

        byte[] keyBytes = FIXED_KEY.getBytes(StandardCharsets.UTF_8); // Convert fixed key to byte array
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES"); // Specify the encryption algorithm

        Cipher cipherForEncryption = Cipher.getInstance("AES");
        cipherForEncryption.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        byte[] encryptedBytes = cipherForEncryption.doFinal(recordId.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encryptedBytes);
    }

    public static String recordDecryption(String encryptedRecordId) {
        byte[] keyBytes = FIXED_KEY.getBytes(StandardCharsets.UTF_8); // Convert fixed key to byte array
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES"); // Specify the encryption algorithm

        try {
            Cipher cipherForDecryption = Cipher.getInstance("AES");
            cipherForDecryption.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decryptedBytes = cipherForDecryption.doFinal(Base64.getDecoder().decode(encryptedRecordId));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
