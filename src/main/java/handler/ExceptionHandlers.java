/*
 * Supplies coroutine exception handlers as an iterator over a single AndroidExceptionPreHandler;
 * any Throwable raised while building it is rethrown as a ServiceConfigurationError that keeps its
 * message and cause.
 */
package handler;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class ExceptionHandlers {

    public static Iterator loadHandlers() {
        try {
            return Arrays.asList(
                    new CoroutineExceptionHandler[] {
                            new AndroidExceptionPreHandler()
                    }).iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }
}
