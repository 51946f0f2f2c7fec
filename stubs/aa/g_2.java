// Stands in for the storefront SDK's response: the answer's data and its GraphQL errors, under the
// field names each caller reads (readable name: app.graphql.Payload).
package aa;

import java.util.List;

import app.util.builder.LineItemFields;

public class g_2 {
    public final boolean a;
    public final boolean error;
    public final boolean hasErrors;
    public final da.a_2 b;
    public final LineItemFields data;
    public final List c;
    public final List errors;

    public g_2(LineItemFields data, List<app.response.Entry> errors) {
        this.a = this.error = this.hasErrors = !errors.isEmpty();
        this.b = this.data = data;
        this.c = this.errors = errors;
    }
}
