/*
 * Answers whether a class itself declares a given method. It calls reflection once per class,
 * method name and parameter-type combination and stores the boolean in a shared static map. The
 * two render helpers check no-argument methods on an object's runtime class.
 */
package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

public class DeclaredMethodCache {
    public static final Map<String, Boolean> cache = new HashMap<>();

    /**
     * A null object gives false without touching the cache. Only the exact runtime class is
     * checked, so a method inherited from a superclass counts as not declared.
     */
    public static boolean declaresOnRenderFail(Object obj) {
        if (obj == null) {
            return false;
        }
        return declaresMethod(obj.getClass(), "onRenderFail");
    }

    public static boolean declaresOnRenderSuccess(Object obj) {
        if (obj == null) {
            return false;
        }
        return declaresMethod(obj.getClass(), "onRenderSuccess");
    }

    // Checks whether the class itself declares the method; the answer is cached per signature
    public static boolean declaresMethod(Class cls, String methodName, Class... paramTypes) {
        // The key is the class name, '#', the method name, then '_' plus each parameter type name.
        // For example, a lookup with one int parameter gives com.a.Foo#bar_int, and a lookup with
        // no parameters gives just com.a.Foo#bar.
        StringBuilder sb = new StringBuilder();
        sb.append(cls.getName());
        sb.append("#");
        sb.append(methodName);
        for (Class paramType : paramTypes) {
            sb.append("_");
            sb.append(paramType.getName());
        }
        String key = sb.toString();
        Boolean cached = cache.get(key);
        // A missing entry triggers reflection once, and both the found and the not-found answers
        // are stored, so later calls with the same key skip getDeclaredMethod entirely.
        if (cached == null) {
            try {
                cls.getDeclaredMethod(methodName, paramTypes);
                cache.put(key, Boolean.valueOf(true));
                return true;
            } catch (NoSuchMethodException e) {
                cache.put(key, Boolean.valueOf(false));
                return false;
            }
        } else {
            return Boolean.TRUE.equals(cached);
        }
    }
}
