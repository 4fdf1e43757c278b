/*
 * Offers two shared zero-argument Kotlin functions whose invoke returns Unit, usable as no-op
 * callbacks.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// No-argument function that returns Unit for every variant.
public final class EmptyPayload extends Lambda implements Function0 {
    public static final EmptyPayload EMPTY = new EmptyPayload(0);
    public static final EmptyPayload EMPTY_ALT = new EmptyPayload(1);
    public final int variant;

    public EmptyPayload(int variant) {
        // The Lambda constructor takes the arity, here zero parameters.
        super(0);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                // Any other variant value throws a NullPointerException when invoked.
                throw null;
        }
    }
}
