package data;

/**
 * An entry of a list read back from JSON (ArrayListCallback's type).
 */
public class ListEntry {
}
