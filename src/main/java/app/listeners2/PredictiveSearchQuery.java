package app.listeners2;

import java.util.HashSet;
import java.util.List;

import app.checkout.AppConfig;

/**
 * Writes the predictiveSearch field: its arguments, then a selection of collections, products and
 * queries. The query must not be null, because str.toString() would throw NullPointerException.
 */
public final class PredictiveSearchQuery implements aa.o_2.ga_2 {
    public final String query;
    public final List searchableFields;
    public final List types;

    public PredictiveSearchQuery(String statement, List list, List list2) {
        this.query = statement;
        this.searchableFields = list;
        this.types = list2;
    }

    @Override
    public final void d(aa.o_2.fa_2 q_builder) {
        String str = this.query;
        List searchableFields = this.searchableFields;
        List types = this.types;
        q_builder.b("predictiveSearch");
        q_builder.a.append("(query:");
        da.g_2.a(q_builder.a, str.toString());
        aa.o_2.fa_2.a_2 arguments = q_builder.new a_2(q_builder.a);
        // The limit argument is always 5.
        Integer num = 5;
        if (num != null) {
            arguments.a("limit");
            q_builder.a.append(num);
        }
        aa.o_2.w8_2 enumValue = aa.o_2.w8_2.EACH;
        if (enumValue != null) {
            arguments.a("limitScope");
            q_builder.a.append(enumValue.toString());
        }
        aa.o_2.sa_2 enumValue2;
        // HIDE is chosen only when isHideUnavailable() is exactly Boolean.TRUE. A null or false
        // value gives SHOW.
        io.realm.m0_2 realm = io.realm.m0_2.V();
        if (Boolean.TRUE.equals(AppConfig.getConfig(realm).isHideUnavailable())) {
            enumValue2 = aa.o_2.sa_2.HIDE;
        } else {
            enumValue2 = aa.o_2.sa_2.SHOW;
        }
        realm.close();
        if (enumValue2 != null) {
            arguments.a("unavailableProducts");
            q_builder.a.append(enumValue2.toString());
        }
        String str2 = "";
        // Each list argument is written only when its list is non-null. An empty list still writes
        // "[]". The separator starts empty and becomes "," after the first item, so two items give
        // "[A,B]".
        if (searchableFields != null) {
            arguments.a("searchableFields");
            q_builder.a.append('[');
            // This loop works on a copy of the separator, so str2 is still empty when the types
            // loop starts.
            String str3 = str2;
            for (aa.o_2.ta_2 searchableField : (List<aa.o_2.ta_2>) searchableFields) {
                q_builder.a.append(str3);
                q_builder.a.append(searchableField.toString());
                str3 = ",";
            }
            q_builder.a.append(']');
        }
        if (types != null) {
            arguments.a("types");
            q_builder.a.append('[');
            for (aa.o_2.y8_2 searchType : (List<aa.o_2.y8_2>) types) {
                q_builder.a.append(str2);
                q_builder.a.append(searchType.toString());
                str2 = ",";
            }
            q_builder.a.append(']');
        }
        // The argument list must be closed before the selection set opens.
        q_builder.a.append(')');
        q_builder.a.append('{');
        StringBuilder sb2 = q_builder.a;
        sb2.append("collections");
        sb2.append('{');
        da.g_2<aa.o_2.v2_2> collectionQuery = new aa.o_2.v2_2(sb2);
        collectionQuery.b("title");
        collectionQuery.b("handle");
        collectionQuery.b("description");
        new HashSet<>();
        sb2.append('}');
        ProductFieldsQuery productFieldsQuery = new ProductFieldsQuery();
        // Commas separate the sibling selections inside predictiveSearch.
        sb2.append(',');
        sb2.append("products");
        sb2.append('{');
        productFieldsQuery.a(new aa.o_2.p9_2(sb2));
        sb2.append('}');
        sb2.append(',');
        androidx.constraintlayout.core.state.p_2.a(sb2, "queries", '{', "text", ',');
        sb2.append("trackingParameters").append('}');
        q_builder.a.append('}');
    }
}
