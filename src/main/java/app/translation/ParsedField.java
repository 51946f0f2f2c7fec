package app.translation;

/**
 * One text of a model sent for translation, and where its translation goes back: the model's
 * group and key, its index in the list it came from, and position and subPosition within that
 * model's own lists. Replies are matched to fields by their order in the list sent.
 */
public class ParsedField {
    public int index;
    public int position;
    public int subPosition;
    public String key;
    public String group;
    public String text;
    public String translation;
}
