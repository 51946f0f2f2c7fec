package app.model;

/**
 * Gives a value when it is asked for, e.g. an object that was saved gives itself.
 */
public interface ValueProvider {
    Object get();
}
