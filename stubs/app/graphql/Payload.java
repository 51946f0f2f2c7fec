// Stands in for the storefront SDK's response under a readable name (see aa.g_2).
package app.graphql;

import java.util.List;

public class Payload extends aa.g_2 {
    public Payload(app.util.builder.LineItemFields data, List<app.response.Entry> errors) {
        super(data, errors);
    }
}
