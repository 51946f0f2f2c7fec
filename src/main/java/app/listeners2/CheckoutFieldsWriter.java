/*
 * Appends a checkout's selection to the builder passed in: plain fields through startField, and
 * nested selections whose braces are written into checkout.query right after their field's
 * startField. Swapping that order would attach a sub-selection to the wrong field.
 */
package app.listeners2;

import app.graph.Order;

/**
 * Selection of a checkout after a change: its state and totals, applied gift cards, shipping
 * address, shipping rates and line items with their variants.
 */
public final class CheckoutFieldsWriter {
    public void writeFields(aa.o_2.m2_2 checkout) {
        checkout.startField("webUrl");
        checkout.startField("email");
        checkout.startField("note");
        checkout.startField("ready");
        checkout.startField("requiresShipping");
        checkout.startField("currencyCode");
        checkout.startField("orderStatusUrl");
        StringBuilder sb = checkout.query;
        // Each money field gets the same sub-selection, e.g. subtotalPrice{amount,currencyCode}.
        for (String money : new String[] {"subtotalPrice", "totalTax", "totalPrice", "paymentDue"}) {
            checkout.startField(money);
            sb.append('{').append("amount").append(',').append("currencyCode").append('}');
        }
        checkout.startField("appliedGiftCards");
        sb.append('{').append("id").append(',').append("lastCharacters").append(',');
        sb.append("amountUsed").append('{').append("amount").append(',').append("currencyCode").append('}').append(',');
        sb.append("balance").append('{').append("amount").append(',').append("currencyCode").append('}');
        sb.append('}');
        checkout.startField("shippingAddress");
        sb.append('{');
        sb.append("id,address1,address2,city,company,country,countryCodeV2,firstName,lastName,name,phone,province,zip");
        sb.append('}');
        checkout.startField("availableShippingRates");
        sb.append('{').append("ready").append(',').append("shippingRates").append('{');
        sb.append("handle,title,price{amount,currencyCode}").append('}').append('}');
        checkout.startField("shippingLine");
        sb.append('{').append("handle,title,price{amount,currencyCode}").append('}');
        checkout.startField("customAttributes");
        sb.append('{').append("key").append(',').append("value").append('}');
        checkout.startField("lineItems");
        // Only the first 250 line items are requested, so a checkout with more returns just those
        // 250.
        sb.append("(first:250)");
        sb.append('{').append("edges").append('{').append("node").append('{');
        sb.append("id").append(',').append("title").append(',').append("quantity").append(',').append("variant").append('{');
        // The variant's fields come from ProductFieldsWriter writing into the same builder. The
        // four braces after it close variant, node, edges and lineItems, in that order.
        new ProductFieldsWriter().writeFields(new Order.FragmentBuilder(sb));
        sb.append('}').append('}').append('}').append('}');
    }
}
