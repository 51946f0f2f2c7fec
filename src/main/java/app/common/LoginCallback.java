package app.common;

/**
 * What a sign-in request reports to: the screen that asked for it.
 */
public interface LoginCallback {
}
