/*
 * Inspects a throwable's cause chain by matching simple class names against a prefix, and turns
 * checked throwables into unchecked ones.
 */
package ble.support.util;

public class ThrowableChecker {

    private final Throwable ex;

    public ThrowableChecker(Throwable ex) {
        this.ex = ex;
    }

    public boolean isDeepestCauseRelatedTo(String typeNameStart) {
        Throwable deepestEx = ex;
        while (deepestEx.getCause() != null) {
            deepestEx = deepestEx.getCause();
        }
        // Only the simple name is compared, so neither package nor superclass counts: the prefix
        // "SQL" matches SQLException but not a subclass named otherwise.
        return deepestEx.getClass().getSimpleName().startsWith(typeNameStart);
    }

    public boolean isAnyCauseRelatedTo(String typeNameStart) {
        Throwable cause = ex;
        if (cause.getClass().getSimpleName().startsWith(typeNameStart)) {
            return true;
        }
        while (cause.getCause() != null) {
            cause = cause.getCause();
            if (cause.getClass().getSimpleName().startsWith(typeNameStart)) {
                return true;
            }
        }
        return false;
    }

    public RuntimeException wrapIfNecessary() {
        if (ex instanceof RuntimeException) {
            return (RuntimeException) ex;
        } else {
            // Errors and checked exceptions alike get wrapped, with the original kept as the
            // cause.
            return new RuntimeException("Wrapped by " + this.getClass().getSimpleName(), ex);
        }
    }

}
