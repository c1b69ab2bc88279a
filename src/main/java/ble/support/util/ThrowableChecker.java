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
        return deepestEx.getClass().getSimpleName().startsWith(typeNameStart);
    }

    public boolean isAnyCauseRelatedTo(String typeNameStart) {
        Throwable deepestEx = ex;
        if (deepestEx.getClass().getSimpleName().startsWith(typeNameStart)) {
            return true;
        }
        while (deepestEx.getCause() != null) {
            deepestEx = deepestEx.getCause();
            if (deepestEx.getClass().getSimpleName().startsWith(typeNameStart)) {
                return true;
            }
        }
        return false;
    }

    public RuntimeException wrapIfNecessary() {
        if (ex instanceof RuntimeException) {
            return (RuntimeException) ex;
        } else {
            return new RuntimeException("Wrapped by " + this.getClass().getSimpleName(), ex);
        }
    }

}
