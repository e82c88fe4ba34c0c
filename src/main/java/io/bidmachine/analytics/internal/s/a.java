package io.bidmachine.analytics.internal.s;

import io.bidmachine.analytics.ReaderConfig;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.coroutines.Continuation;

/**
 * Base for readers whose version key is built from a file chosen per rule by the subclass.
 */
public abstract class a extends io.bidmachine.analytics.internal.n.a {

    // Version key of the rule's file: last modification time and size.
    @Override
    public Object a(ReaderConfig.Rule rule, Continuation continuation) {
        try {
            File file = a(rule);
            // A missing file would otherwise give the key "0_0", since lastModified and length
            // both return 0.
            if (!file.exists()) {
                throw new FileNotFoundException();
            }
            return file.lastModified() + "_" + file.length();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public abstract File a(ReaderConfig.Rule rule);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
