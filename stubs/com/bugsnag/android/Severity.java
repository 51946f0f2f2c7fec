// Stands in for the error-reporting SDK's Severity (Bugsnag), which is not rebuilt.
package com.bugsnag.android;

public enum Severity {
    WARNING
}
