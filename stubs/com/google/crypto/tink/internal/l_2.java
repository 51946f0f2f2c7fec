// Stands in for an internal interface of Tink (com.google.crypto.tink.internal) under its short name,
// which the address query writer implements but whose members the app never calls.
package com.google.crypto.tink.internal;

public final class l_2 {
    public interface a_2 {
    }
}
