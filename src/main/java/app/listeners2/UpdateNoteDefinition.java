/*
 * Writes the checkoutAttributesUpdateV2 mutation for the current checkout, with the note as its
 * only input field.
 */
package app.listeners2;

import aa.o_2;

/**
 * Writes checkoutAttributesUpdateV2 with the order note for the current checkout.
 */
public final class UpdateNoteDefinition implements o_2.w7_2 {
    public final String note;

    public UpdateNoteDefinition(String note) {
        this.note = note;
    }

    @Override
    public void e(o_2.v7_2 mutation) {
        mutation.b("checkoutAttributesUpdateV2");
        mutation.a.append("(checkoutId:");
        CheckoutPayloadWriter.appendCheckoutId(mutation.a);
        mutation.a.append(",input:{note:");
        da.g_2.a(mutation.a, note);
        mutation.a.append("})");
        // This is called only after the argument list is closed, so whatever it writes follows the
        // parenthesis.
        CheckoutPayloadWriter.write(mutation.a);
    }
}
