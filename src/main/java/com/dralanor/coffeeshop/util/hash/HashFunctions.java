/*
 * Computes MD5 and SHA-1 digests of strings and files and renders digest bytes as lowercase hex or
 * Base64. The file variants share md5(File), which streams the file through the digest; md5String
 * and SHA1HexString reuse bytesToHex for hex output.
 */
package com.dralanor.coffeeshop.util.hash;

import android.util.Base64;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Instrumented
public class HashFunctions {

    /**
     * Hashes the string's bytes in the platform default charset, whereas SHA1 uses UTF-8, so
     * results can differ for non-ASCII text; returns an empty string if MD5 is unavailable.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Any exception is caught and logged together with the input, and null is returned.
     */
    public static byte[] SHA1(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data.getBytes("UTF-8"));

            return md.digest();
        } catch (Exception ex) {
            LogInstrumentation.e("sha1", "an error occured while hashing string: " + data, ex);
        }

        return null;
    }

    public static String SHA1HexString(String data) {
        return bytesToHex(SHA1(data));
    }

    /**
     * Emits two lowercase hex digits per byte, high nibble first; data must not be null.
     */
    public static String bytesToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // The unsigned shift and mask give the high nibble even for negative bytes: 0xAB
            // yields 10, appended as 'a', then the low nibble 11 as 'b'.
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * @param file
     * @return MD5 bytes
     */
    public static byte[] md5(File file) {
        // Returns null if MD5 is unavailable or the file cannot be opened, but wraps a read
        // failure in a RuntimeException.
        MessageDigest md5Digest = null;
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            LogInstrumentation.e("HashFunctions", "Exception while getting digest", e);
            return null;
        }

        InputStream is = null;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            LogInstrumentation.e("HashFunctions", "Exception while getting FileInputStream", e);
            return null;
        }

        byte[] buffer = new byte[8192];
        int read = 0;

        try {
            // read returns -1 at end of stream; only the bytes actually read into the buffer are
            // digested.
            while ((read = is.read(buffer)) > 0) {
                md5Digest.update(buffer, 0, read);
            }
            return md5Digest.digest();
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            // Runs whether digesting succeeds or throws; a close failure is only logged.
            try {
                is.close();
            } catch (IOException e) {
                LogInstrumentation.e("HashFunctions", "Exception on closing MD5 input stream", e);
            }
        }
    }

    /**
     * Like md5String, returns null when md5(file) does, e.g. for a file that does not exist.
     */
    public static String md5Base64(File file) {
        byte[] md5 = md5(file);
        return md5 == null ? null : Base64.encodeToString(md5, Base64.NO_WRAP);
    }

    public static String md5String(File file) {
        byte[] md5 = md5(file);
        return md5 == null ? null : HashFunctions.bytesToHex(md5);
    }
}
