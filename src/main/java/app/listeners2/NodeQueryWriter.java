/*
 * Writes a node lookup by id into a query builder's text, narrowed to the Collection type. The
 * selection inside comes from a FilterSaver built from the items, title and filter set.
 */
package app.listeners2;

import java.util.ArrayList;

import app.callbacks4.FilterSaver;
import app.graph.Order;
import app.model.FilterSet;
import app.search.SearchQueryWriter;
import app.util.builder.QuoteWriter;

public final class NodeQueryWriter implements Order.QueryWriter {
  public final String id;
  public final ArrayList items;
  public final Object title;
  public final FilterSet collection;

  public NodeQueryWriter(String id, ArrayList items, String title, FilterSet collection) {
    this.id = id;
    this.items = items;
    this.title = title;
    this.collection = collection;
  }

  @Override
  public void addSortOptions(Order.QueryBuilder qb) {
    String id = this.id;
    ArrayList items = this.items;
    // title is declared as Object, but the constructor only accepts a String, so this cast cannot
    // fail.
    String title = (String) this.title;
    FilterSet collection = this.collection;
    qb.startField("node");
    qb.query.append("(id:");
    // QuoteWriter quotes the id, so the text starts as node(id:"...") before the selection.
    QuoteWriter.appendQuoted(qb.query, id);
    qb.query.append(')');
    qb.query.append('{');
    StringBuilder query = qb.query;
    new Order.TypeBuilder(query).onType("Collection");
    new Order.SelectionBuilder(query)
        .writeSelection(new FilterSaver(items, title, collection), SearchQueryWriter.fourth);
    query.append('}');
    qb.query.append('}');
  }
}
