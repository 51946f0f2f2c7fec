/*
 * Writes the predictiveSearch entry for a search request. The arguments come in a fixed order: the
 * query, limit 5, limitScope EACH, unavailableProducts taken from the stored configuration, and
 * then the optional searchableFields and types lists. The selection asks for collections (title,
 * handle, description), products with the field set written by ProductFieldsQuery, and queries
 * (text, trackingParameters).
 */
package app.listeners2;

import java.util.HashSet;
import java.util.List;

import app.checkout.AppConfig;

/**
 * Writes the predictiveSearch field: its arguments, then a selection of collections, products and
 * queries. The query must not be null, because query.toString() would throw NullPointerException.
 */
public final class PredictiveSearchQuery implements aa.o_2.ga_2 {
    public final String query;
    public final List searchableFields;
    public final List types;

    public PredictiveSearchQuery(String query, List searchableFields, List types) {
        this.query = query;
        this.searchableFields = searchableFields;
        this.types = types;
    }

    @Override
    public final void d(aa.o_2.fa_2 builder) {
        String query = this.query;
        List searchableFields = this.searchableFields;
        List types = this.types;
        builder.b("predictiveSearch");
        builder.a.append("(query:");
        da.g_2.a(builder.a, query.toString());
        aa.o_2.fa_2.a_2 arguments = builder.new a_2(builder.a);
        // Both values are constants, so these null checks always pass and limit and limitScope are
        // always written.
        Integer num = 5;
        if (num != null) {
            arguments.a("limit");
            builder.a.append(num);
        }
        aa.o_2.w8_2 enumValue = aa.o_2.w8_2.EACH;
        if (enumValue != null) {
            arguments.a("limitScope");
            builder.a.append(enumValue.toString());
        }
        aa.o_2.sa_2 enumValue2;
        // The instance from io.realm.m0_2.V() is used only to read isHideUnavailable and is closed
        // at once. Only Boolean.TRUE gives HIDE; a null or false flag gives SHOW.
        io.realm.m0_2 realm = io.realm.m0_2.V();
        if (Boolean.TRUE.equals(AppConfig.getConfig(realm).isHideUnavailable())) {
            enumValue2 = aa.o_2.sa_2.HIDE;
        } else {
            enumValue2 = aa.o_2.sa_2.SHOW;
        }
        realm.close();
        if (enumValue2 != null) {
            arguments.a("unavailableProducts");
            builder.a.append(enumValue2.toString());
        }
        String separator = "";
        // A null list leaves this argument out, and an empty list writes an empty pair of
        // brackets. Two entries come out as [first,second], with the comma only between them.
        if (searchableFields != null) {
            arguments.a("searchableFields");
            builder.a.append('[');
            // This loop works on a copy of the separator, so separator is still empty when the types
            // loop starts.
            String fieldSeparator = separator;
            for (aa.o_2.ta_2 searchableField : (List<aa.o_2.ta_2>) searchableFields) {
                builder.a.append(fieldSeparator);
                builder.a.append(searchableField.toString());
                fieldSeparator = ",";
            }
            builder.a.append(']');
        }
        if (types != null) {
            arguments.a("types");
            builder.a.append('[');
            for (aa.o_2.y8_2 searchType : (List<aa.o_2.y8_2>) types) {
                builder.a.append(separator);
                builder.a.append(searchType.toString());
                separator = ",";
            }
            builder.a.append(']');
        }
        builder.a.append(')');
        builder.a.append('{');
        StringBuilder sb2 = builder.a;
        sb2.append("collections");
        sb2.append('{');
        da.g_2<aa.o_2.v2_2> collectionQuery = new aa.o_2.v2_2(sb2);
        collectionQuery.b("title");
        collectionQuery.b("handle");
        collectionQuery.b("description");
        new HashSet<>();
        sb2.append('}');
        ProductFieldsQuery productFieldsQuery = new ProductFieldsQuery();
        sb2.append(',');
        sb2.append("products");
        sb2.append('{');
        productFieldsQuery.a(new aa.o_2.p9_2(sb2));
        sb2.append('}');
        sb2.append(',');
        androidx.constraintlayout.core.state.p_2.a(sb2, "queries", '{', "text", ',');
        sb2.append("trackingParameters").append('}');
        builder.a.append('}');
    }
}
