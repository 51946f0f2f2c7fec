package model;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The Gson type of a list of size charts.
 */
public class SizeChartListType extends TypeToken<ArrayList<sizechart.SizeChart>> {
    public final Type b = getType();
}
