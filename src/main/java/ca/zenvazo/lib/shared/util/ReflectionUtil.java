package ca.zenvazo.lib.shared.util;

import java.lang.reflect.Constructor;

/** Makes objects from class names, as the app's metadata gives them. */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    /**
     * A new instance of the named class, made with the constructor that takes the given parameter
     * types (none when null), or null when the class or constructor can't be found or fails.
     */
    public static Object createInstance(String className, Class<?>[] parameterTypes, Object[] arguments) {
        try {
            final Constructor<?> constructor = Class.forName(className)
                    .getDeclaredConstructor(parameterTypes == null ? new Class<?>[0] : parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(arguments == null ? new Object[0] : arguments);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
