package app.model;

/** A value that is read when it is needed, as ResultForwarder hands it on. */
public interface ValueProvider {
    Object get();
}
