/*
 * Fills an error event with request details before it is sent. The event is marked as a warning
 * and grouped by the endpoint joined with the event's context. It then gets the channel, endpoint,
 * request, Gson-serialized response and, when present, the request id under one Request Detail
 * section.
 */
package app.listeners2

import android.text.TextUtils
import com.bugsnag.android.Severity
import com.google.gson.Gson

class RequestDetailsErrorCallback(private val endpoint: String, section: String, private val channel: String?, private val request: Any, private val gson: Gson, private val response: Any?, private val requestId: String?): reporting.ErrorCallback {
    override fun onError(event: com.bugsnag.android.c_2): Boolean {
        val severity = Severity.WARNING
        if (severity != null) {
            event.a.severityInfo.severity = severity
        } else {
            event.b("severity")
        }
        event.a.groupingHash = "$endpoint ${event.a.context}"

        event.a("Request Detail", "Channel", channel)
        event.a("Request Detail", "Endpoint", endpoint)
        // A String request is kept verbatim; any other object is recorded through its toString().
        if (request is String) {
            event.a("Request Detail", "Request", request)
        } else {
            event.a("Request Detail", "Request", request.toString())
        }
        event.a("Request Detail", "Response", gson.toJson(response))

        if (!TextUtils.isEmpty(requestId)) {
            event.a("Request Detail", "RequestID", requestId)
        }
        return true
    }
}
