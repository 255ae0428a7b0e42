package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the monitor's keys and addresses unreadable in its settings file: AES with a key made from
 * a seed (the package's fixed one unless init is given another), Base64 text. A value that doesn't
 * decrypt comes back unchanged.
 */
public final class StringCrypto {
    private static byte[] key = derive("pelnevel-qoe-monitor");

    private StringCrypto() {
    }

    public static synchronized void init(String seed) {
        key = derive(seed == null ? "pelnevel-qoe-monitor" : seed);
    }

    private static byte[] derive(String seed) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8)), 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        return cipher;
    }

    public static synchronized String encrypt(String value) {
        if (value == null || value.isEmpty()) return value;
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized String decrypt(String value) {
        if (value == null || value.isEmpty()) return value;
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return value;
        }
    }
}
