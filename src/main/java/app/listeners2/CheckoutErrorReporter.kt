/*
 * Decides whether a checkout service response warrants an error report. The response is serialized
 * with Gson. Unless it is empty or contains one of several expected error markers, it is reported
 * as a Throwable named after the endpoint, with a RequestDetailsErrorCallback holding the request
 * context.
 */
package app.listeners2

import android.text.TextUtils
import com.google.gson.Gson

fun reportInvalidResponse(
        request: Any,
        response: Any?,
        channel: String?,
        endpoint: String,
        requestId: String?)
{
    val gson = Gson()
    val jsonResponse = gson.toJson(response)
    // A null response serializes to "null", which matches no marker, so it is reported.
    if((!TextUtils.isEmpty(jsonResponse) && !jsonResponse.contains(
                    "Phone is invalid") && !jsonResponse.contains(
                    "\"code\":\"BLANK\"") && !jsonResponse.contains(
                    "CUSTOMER_DISABLED") && !jsonResponse.contains(
                    "UNIDENTIFIED_CUSTOMER") && !jsonResponse.contains(
                    "DISCOUNT_NOT_FOUND") && !jsonResponse.contains(
                    "DISCOUNT_ALREADY_APPLIED")))
    {
        reporting.ErrorReporter.client().report(Throwable(endpoint),
                    RequestDetailsErrorCallback(endpoint, "Request Detail", channel, request, gson,
                                                response, requestId))
    }
}
