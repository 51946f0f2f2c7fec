// Stands in for the maker's generated REST client's model ThemeConfigDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The app's theme within the initial data.
 */
public class ThemeConfigDTO {
    private String theme;
    private MenuTypeEnum menuType;

    public String L() {
        return theme;
    }

    public void O(String theme) {
        this.theme = theme;
    }

    public MenuTypeEnum t() {
        return menuType;
    }

    public enum MenuTypeEnum {
        LEFT_MENU;

        public String getValue() {
            return name();
        }
    }

    public enum VariantSelectorTypeEnum {
        BLOCK;

        public String getValue() {
            return name();
        }
    }
}
