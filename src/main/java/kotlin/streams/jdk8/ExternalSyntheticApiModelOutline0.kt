/*
 * Exposes JDK constructors and per-class cache lookups as static functions on one object, so
 * callers can reach StringJoiner, CompletableFuture, file-system exceptions and those caches
 * through a single entry point. Each function passes its arguments through unchanged and keeps no
 * state.
 */
package kotlin.streams.jdk8

import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import java.util.StringJoiner
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`
import kotlinx.serialization.internal.`ClassValueCache$initClassValue$1`
import kotlinx.serialization.internal.`ClassValueParametrizedCache$initClassValue$1`

/** Static wrappers around platform constructors and calls. */
object ExternalSyntheticApiModelOutline0 {
    /**
     * Each classValueGet overload returns whatever the given object's get yields for cls; the
     * argument's static type alone selects the overload.
     */
    @JvmStatic
    fun classValueGet(ctorCacheClassValue: `ClassValueCtorCache$cache$1`, cls: Class<*>): Any? {
        return ctorCacheClassValue.get(cls)
    }

    @JvmStatic
    fun classValueGet(cacheClassValue: `ClassValueCache$initClassValue$1`, cls: Class<*>): Any? {
        return cacheClassValue.get(cls)
    }

    @JvmStatic
    fun classValueGet(parametrizedClassValue: `ClassValueParametrizedCache$initClassValue$1`, cls: Class<*>): Any? {
        return parametrizedClassValue.get(cls)
    }

    /**
     * Arguments follow the JDK order of file, other file, reason, and any of them may be null.
     */
    @JvmStatic
    fun newFileSystemException(str: String?, str2: String?, str3: String?): FileSystemException {
        return FileSystemException(str, str2, str3)
    }

    @JvmStatic
    fun newNoSuchFileException(str: String?, str2: String?, str3: String?): NoSuchFileException {
        return NoSuchFileException(str, str2, str3)
    }

    /**
     * JDK order is delimiter, prefix, suffix: with (", ", "[", "]"), adding a and b gives [a, b].
     */
    @JvmStatic
    fun newStringJoiner(charSequence: CharSequence, charSequence2: CharSequence, charSequence3: CharSequence): StringJoiner {
        return StringJoiner(charSequence, charSequence2, charSequence3)
    }

    /**
     * Returns a future that is not yet completed and can hold any value, including null.
     */
    @JvmStatic
    fun newCompletableFuture(): CompletableFuture<Any?> {
        return CompletableFuture()
    }

    @JvmStatic
    fun noOp() {
    }
}
