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

    public static class InheritingListener extends Listener {
        public void onRenderFail(int code) {}
    }

    @Test
    public void declaredMethodsAreFoundAndInheritedOnesAreNot() {
        assertTrue(a_2.a(new Listener()));
        assertTrue(a_2.b(new Listener()));
        // Only a superclass declares the no-argument methods.
        assertFalse(a_2.a(new InheritingListener()));
        assertFalse(a_2.b(new InheritingListener()));
        assertTrue(a_2.b(InheritingListener.class, "onRenderFail", int.class));
    }

    @Test
    public void nullHasNoCallbacks() {
        assertFalse(a_2.a(null));
        assertFalse(a_2.b((Object) null));
    }

    @Test
    public void answersAreCachedBySignature() {
        String key = InheritingListener.class.getName() + "#onRenderFail_int";
        a_2.b(InheritingListener.class, "onRenderFail", int.class);
        assertEquals(Boolean.TRUE, a_2.a.get(key));
        // A cached answer is returned without asking reflection again.
        a_2.a.put(key, Boolean.FALSE);
        assertFalse(a_2.b(InheritingListener.class, "onRenderFail", int.class));
        a_2.a.remove(key);
    }
}
