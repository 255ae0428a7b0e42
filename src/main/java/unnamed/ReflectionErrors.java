/*
 * Throws KotlinReflectionInternalError whose message is the given text followed by the string form
 * of detail.
 */
package unnamed;

import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

public final class ReflectionErrors {
    public static void fail(String message, Object detail) {
        throw new KotlinReflectionInternalError(message + detail);
    }
}
