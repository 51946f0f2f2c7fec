package app.listeners2;

import java.util.List;

import app.checkout.AppUtils;
import app.model.SortOption;

/**
 * Writes the product search: search(query:"...",first:..,after:..,sortKey:..,reverse:..,types:[...],
 * productFilters:[...]) with each found product's fields, the paging, the filters the results
 * allow and their count.
 */
public final class SearchQueryBuilder implements aa.o_2.ga_2 {
    public final String query;
    public final SortOption sort;
    public final String after;
    public final List<aa.o_2.ra_2> types;
    public final List<aa.o_2.j9_2> filters;

    public SearchQueryBuilder(String query, SortOption sort, String after, List<aa.o_2.ra_2> types, List<aa.o_2.j9_2> filters) {
        this.query = query;
        this.sort = sort;
        this.after = after;
        this.types = types;
        this.filters = filters;
    }

    @Override
    public void d(aa.o_2.fa_2 root) {
        StringBuilder sb = root.a;
        root.b("search");
        sb.append("(query:");
        da.g_2.a(sb, query);
        sb.append(",first:").append(AppUtils.getPageSize());
        if (after != null) {
            sb.append(",after:");
            da.g_2.a(sb, after);
        }
        sb.append(",sortKey:").append(sort.a);
        sb.append(",reverse:").append(sort.h);
        sb.append(",types:[");
        String separator = "";
        for (aa.o_2.ra_2 type : types) {
            sb.append(separator).append(type);
            separator = ",";
        }
        sb.append(']');
        // A null list leaves out productFilters; an empty one writes [].
        if (filters != null) {
            sb.append(",productFilters:[");
            separator = "";
            for (aa.o_2.j9_2 filter : filters) {
                sb.append(separator);
                filter.a(sb);
                separator = ",";
            }
            sb.append(']');
        }
        // A search result is no node: the product's fields, id among them, go in its fragment.
        sb.append("){edges{cursor,node{...on Product{");
        new ProductFieldsQuery().a(new aa.o_2.p9_2(sb));
        sb.append("}}},pageInfo{hasNextPage},productFilters{id,label,type,values{id,label,count,input}},totalCount}");
    }
}
