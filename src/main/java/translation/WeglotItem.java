package translation;

import com.google.gson.annotations.SerializedName;

/**
 * One text of a Weglot translate request: the text and its word type (1 for a plain text).
 */
public class WeglotItem {
    @SerializedName("w")
    public String text;
    @SerializedName("t")
    public int type;
}
