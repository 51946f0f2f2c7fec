// Stand-in for the error reporting SDK's severity levels (the files call the SDK through internals
// of a version not served here).
package com.bugsnag.android;

public enum Severity {
    ERROR, WARNING, INFO
}
