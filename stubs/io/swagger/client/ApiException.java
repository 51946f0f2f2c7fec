// Stands in for the maker's generated REST client's ApiException (io.swagger.client), which cannot be had.
package io.swagger.client;

/**
 * A call that failed: a missing required parameter, or an error status from the backend, whose
 * code and answer (message and path) are kept.
 */
public class ApiException extends Exception {
    private int code;
    private String responseBody;

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(int code, String message, String responseBody) {
        super(message);
        this.code = code;
        this.responseBody = responseBody;
    }
}
