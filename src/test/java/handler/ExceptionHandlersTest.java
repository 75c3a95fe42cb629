/*
 * Checks that ExceptionHandlers.loadHandlers yields exactly one handler, and that this handler is
 * the kotlinx coroutines AndroidExceptionPreHandler.
 */
package handler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import org.junit.Test;

public class ExceptionHandlersTest {
    @Test
    public void loadsTheAndroidPreHandlerOnly() {
        Iterator handlers = ExceptionHandlers.loadHandlers();
        assertTrue(handlers.next() instanceof AndroidExceptionPreHandler);
        assertFalse(handlers.hasNext());
    }
}
