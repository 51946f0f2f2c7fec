// Stands in for an internal callback type of the crypto library (Tink) under its short name: one
// of the roles a merged search callback lists; nothing here calls it.
package com.google.crypto.tink.internal;

public final class d_2 {
    public interface a_2 {
    }
}
