/*
 * Declares one asynchronous lookup that delivers a Size through the supplied Continuation.
 */
package coil.size;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public interface g_2 {

    Object c(@NotNull Continuation<? super Size> continuation);
}
