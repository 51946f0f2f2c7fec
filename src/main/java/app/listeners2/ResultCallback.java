package app.listeners2;

/**
 * Result callback; the same shape as {@link ResultCallback2}, under the name most callers use.
 */
public interface ResultCallback extends ResultCallback2 {
}
