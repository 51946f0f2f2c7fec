/*
 * Writes a fixed field selection into a fragment builder's query. It covers the shipping flag,
 * title and product title. Price and compare-at price are selected as amount and currency code,
 * and image fields come from ImageBuilder.
 */
package app.listeners2;

import app.graph.Order;

public class ProductFieldsWriter implements Order.FragmentWriter {
  public void writeFields(Order.FragmentBuilder fb) {
    fb.startField("requiresShipping");
    fb.startField("title");
    // Scalar fields use startField alone; object fields are followed by braces around their
    // sub-selection.
    fb.startField("product");
    fb.query.append('{');
    new Order.ScalarBuilder(fb.query).field("title");
    fb.query.append('}');
    fb.startField("price");
    fb.query.append('{');
    fb.query.append("amount").append(',').append("currencyCode");
    fb.query.append('}');
    fb.startField("compareAtPrice");
    fb.query.append('{');
    fb.query.append("amount").append(',').append("currencyCode");
    fb.query.append('}');
    fb.startField("image");
    fb.query.append('{');
    new Order.ImageBuilder(fb.query).writeFields();
    fb.query.append('}');
  }
}
