package app.res;

/**
 * The ids some callers name through this class.
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int container = com.belrito.base.R.id.container;

        private id() {
        }
    }
}
