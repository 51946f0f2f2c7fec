/*
 * Writes one checkout mutation field into a MutationBuilder's query text; mode picks which one.
 * Mode 0 replaces the checkout's line items, and any other mode appends gift card codes. Both
 * forms target the id of the checkout held by the application singleton and put the arguments in
 * parentheses. Both then select the checkout's fields through CheckoutFieldsWriter, plus
 * user-error code, field and message. The ids list is read through an unchecked cast, so its
 * elements must match the mode: LineItemInput for 0, String otherwise.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import app.graph.Order;
import app.util.builder.NodeId;
import app.util.builder.QuoteWriter;

import java.util.ArrayList;
import java.util.List;

public final class CheckoutMutationWriter implements Order.MutationWriter {
  /**
   * 0 selects line-item replacement; every other value, negative included, selects gift-card
   * append.
   */
  public final int mode;
  public final ArrayList ids;

  public CheckoutMutationWriter(ArrayList ids, int mode) {
    this.mode = mode;
    this.ids = ids;
  }

  @Override
  public final void appendQuery(Order.MutationBuilder mb) {
    int mode = this.mode;
    // The separator is empty before the first element and a comma after it. So elements A and B
    // give [A,B], and an empty list gives [].
    String separator = "";
    switch (mode) {
      case 0:
        {
          List args = this.ids;
          // Needs a current checkout on the application singleton; if it were null, this call
          // would throw NullPointerException before anything is written.
          NodeId cartId = BelritoApplication.instance.checkout.getId();
          mb.startField("checkoutLineItemsReplace");
          mb.query.append("(lineItems:");
          mb.query.append('[');
          for (Order.LineItemInput lineItem : (List<Order.LineItemInput>) args) {
            mb.query.append(separator);
            lineItem.appendTo(mb.query);
            separator = ",";
          }
          mb.query.append(']');
          mb.query.append(",checkoutId:");
          // QuoteWriter writes the id as a quoted string literal, so the arguments read
          // (lineItems:[...],checkoutId:"...").
          QuoteWriter.appendQuoted(mb.query, cartId.value);
          mb.query.append(')');
          mb.query.append('{');
          StringBuilder query = mb.query;
          CheckoutFieldsWriter fieldsWriter = new CheckoutFieldsWriter();
          query.append("checkout");
          query.append('{');
          fieldsWriter.writeFields(new Order.FieldsWriter(query));
          // This form selects checkout first and then userErrors. The gift-card form below selects
          // checkoutUserErrors first and then checkout.
          query.append('}').append(',').append("userErrors").append('{').append("code").append(',')
              .append("field").append(',').append("message").append('}');
          // Closes the selection brace opened after the argument list.
          mb.query.append('}');
          return;
        }
      default:
        {
          List args = this.ids;
          NodeId cartId = BelritoApplication.instance.checkout.getId();
          mb.startField("checkoutGiftCardsAppend");
          mb.query.append("(giftCardCodes:");
          mb.query.append('[');
          for (String code : (List<String>) args) {
            mb.query.append(separator);
            QuoteWriter.appendQuoted(mb.query, code.toString());
            separator = ",";
          }
          mb.query.append(']');
          mb.query.append(",checkoutId:");
          QuoteWriter.appendQuoted(mb.query, cartId.value);
          mb.query.append(')');
          mb.query.append('{');
          StringBuilder query = mb.query;
          query.append("checkoutUserErrors");
          query.append('{');
          query.append("code");
          query.append(',');
          query.append("field");
          query.append(',');
          query.append("message");
          query.append('}');
          CheckoutFieldsWriter fieldsWriter = new CheckoutFieldsWriter();
          query.append(',');
          query.append("checkout");
          query.append('{');
          fieldsWriter.writeFields(new Order.FieldsWriter(query));
          query.append('}');
          mb.query.append('}');
          return;
        }
    }
  }
}
