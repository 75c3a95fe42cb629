/*
 * Checks DeclaredMethodCache's answers to whether a class itself declares a method with a given
 * signature. A method that only a superclass declares must not count, and a null listener has
 * neither callback. The last test shows that the static cache is keyed by class name, method name
 * and parameter type, and that its stored answer is returned as it stands.
 */
package com.qq.e.comm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeclaredMethodCacheTest {
    public static class Listener {
        public void onRenderSuccess() {}
        public void onRenderFail() {}
    }

    /**
     * Declares only onRenderFail(int), so the no-argument methods exist on it only by inheritance.
     */
    public static class InheritingListener extends Listener {
        public void onRenderFail(int code) {}
    }

    @Test
    public void declaredMethodsAreFoundAndInheritedOnesAreNot() {
        assertTrue(DeclaredMethodCache.declaresOnRenderFail(new Listener()));
        assertTrue(DeclaredMethodCache.declaresOnRenderSuccess(new Listener()));
        // Only a superclass declares the no-argument methods.
        assertFalse(DeclaredMethodCache.declaresOnRenderFail(new InheritingListener()));
        assertFalse(DeclaredMethodCache.declaresOnRenderSuccess(new InheritingListener()));
        // The int overload is declared on the subclass itself, so this signature does count.
        assertTrue(DeclaredMethodCache.declaresMethod(InheritingListener.class, "onRenderFail", int.class));
    }

    @Test
    public void nullHasNoCallbacks() {
        assertFalse(DeclaredMethodCache.declaresOnRenderFail(null));
        assertFalse(DeclaredMethodCache.declaresOnRenderSuccess(null));
    }

    @Test
    public void answersAreCachedBySignature() {
        // Key format is the class name, '#', the method name, '_' and each parameter type's name;
        // here that gives ...InheritingListener#onRenderFail_int.
        String key = InheritingListener.class.getName() + "#onRenderFail_int";
        DeclaredMethodCache.declaresMethod(InheritingListener.class, "onRenderFail", int.class);
        assertEquals(Boolean.TRUE, DeclaredMethodCache.cache.get(key));
        // A cached answer is returned without asking reflection again.
        DeclaredMethodCache.cache.put(key, Boolean.FALSE);
        assertFalse(DeclaredMethodCache.declaresMethod(InheritingListener.class, "onRenderFail", int.class));
        // The cache is static, so the planted false answer is removed to keep it from reaching
        // other tests.
        DeclaredMethodCache.cache.remove(key);
    }
}
