package app.checkout;

/**
 * {@link WeglotTranslator} under the name the translation callbacks use.
 */
public class ResponseParser extends WeglotTranslator {
}
