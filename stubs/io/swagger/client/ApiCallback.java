// Stands in for the maker's generated REST client's ApiCallback (io.swagger.client), which cannot be had.
package io.swagger.client;

import java.util.List;
import java.util.Map;

/**
 * The answer to one asynchronous call. The files implement it in two forms, a/c or
 * onFailure/onSuccess for the outcome and b/d or onUploadProgress/onDownloadProgress for progress;
 * each outcome method's default hands over to its other form, so either form is enough.
 */
public interface ApiCallback<T> {

    default void a(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        onFailure(e, statusCode, responseHeaders);
    }

    default void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
        a(e, statusCode, responseHeaders);
    }

    default void c(T result, int statusCode, Map<String, List<String>> responseHeaders) {
        onSuccess(result, statusCode, responseHeaders);
    }

    default void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders) {
        c(result, statusCode, responseHeaders);
    }

    default void b(long bytesWritten, long contentLength, boolean done) {
    }

    default void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    default void d(long bytesRead, long contentLength, boolean done) {
    }

    default void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
