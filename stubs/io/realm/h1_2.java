// Stand-in for Realm's Sort.
package io.realm;

public enum h1_2 {
    ASCENDING,
    DESCENDING
}
