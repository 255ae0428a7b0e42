/*
 * Converts Serializable objects to and from Base64 text using Java object serialization, so an
 * object can be stored or passed as a string. deserialize reverses serialize.
 */
package ca.zenvazo.news.util;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializationUtils {

    @Nullable
    public static Object deserialize(@NonNull String objectBase64) throws IOException, ClassNotFoundException {
        // Decodes with the same DEFAULT flag that serialize encodes with. The line breaks that
        // flag inserts are accepted when decoding.
        byte[] objectBytes = Base64.decode(objectBase64, Base64.DEFAULT) ;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(objectBytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        return objectInputStream.readObject();
    }

    @Nullable
    public static String serialize(@NonNull Serializable object) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        // Flushes before reading the buffer so that bytes still held in the object stream appear
        // in the byte array.
        objectOutputStream.flush();
        byte[] objectBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(objectBytes, Base64.DEFAULT);
    }
}
