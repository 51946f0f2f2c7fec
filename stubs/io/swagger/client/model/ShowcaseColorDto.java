// Stands in for the maker's generated REST client's model ShowcaseColorDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * A showcase's colours.
 */
public class ShowcaseColorDto {
    private String backgroundColor;
    private String titleColor;

    public String a() {
        return backgroundColor;
    }

    public String b() {
        return titleColor;
    }
}
