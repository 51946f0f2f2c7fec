// Stand-in for the attribution SDK's JSON keys (Branch), under the short name the files call.
package io.branch.referral;

public enum r_2 {
    SearchQuery("search_query"), Identity("identity");

    private final String key;

    r_2(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
