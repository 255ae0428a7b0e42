/*
 * Reflection helpers that look up a declared field or a public method by name, make it accessible,
 * and read, write or invoke it while absorbing the checked exceptions. A failed lookup returns
 * null. invokeMethod ignores a null method, but getValue and setValue call straight into the field
 * they receive, so callers must check the lookup result first.
 */
package com.dralanor.coffeeshop.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtil {
    public static Field getField(Class cls, String fieldName) {
        Field field = null;

        try {
            // getDeclaredField sees only fields declared on cls itself, not inherited ones; a
            // missing name leaves the result null.
            field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // Nothing to do here
        }

        return field;
    }

    public static Method getMethod(Class cls, String methodName) {
        Method method = null;
        Method[] methods = cls.getMethods();

        // getMethods covers public methods, including inherited ones; the first name match wins,
        // so overloads are not told apart by parameter types.
        for (Method currMethod : methods) {
            if (currMethod.getName().equals(methodName)) {
                method = currMethod;
                break;
            }
        }

        if (method != null) {
            method.setAccessible(true);
        }

        return method;
    }

    public static Object getValue(Field field, Object object) {
        Object value = null;

        try {
            value = field.get(object);
        } catch (IllegalAccessException e) {
            // Nothing to do here
        }

        return value;
    }

    public static void invokeMethod(Object target, Method method, Object... arguments) {
        if (method == null) {
            return;
        }

        try {
            method.invoke(target, arguments);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static void setValue(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            // Nothing to do here
        }
    }
}
