package filters;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import models.SortOption;

/**
 * Reads the sort options a filter screen sends: a "sortOptions" list, each with its title, the
 * storefront's sort key and whether it is reversed.
 */
public final class FilterParser {
    public static ArrayList<SortOption> parseSortOptions(JSONObject filterData) {
        ArrayList<SortOption> options = new ArrayList<>();
        JSONArray list = filterData == null ? null : filterData.optJSONArray("sortOptions");
        for (int index = 0; list != null && index < list.length(); index++) {
            JSONObject item = list.optJSONObject(index);
            SortOption option = new SortOption();
            option.i = item.optString("title");
            option.a = aa.o_2.e9_2.valueOf(item.optString("sortKey"));
            option.h = item.optBoolean("reverse");
            options.add(option);
        }
        return options;
    }
}
