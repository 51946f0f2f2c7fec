// Stands in for the maker's generated REST client's model ThemeConfigDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The app's theme within the initial data.
 */
public class ThemeConfigDTO {
    private String theme;
    private MenuTypeEnum menuType;
    /** "true" when the product screen's chat button opens the chat form. */
    private String chatMode;

    public String L() {
        return theme;
    }

    public void O(String theme) {
        this.theme = theme;
    }

    public MenuTypeEnum t() {
        return menuType;
    }

    public String getChatMode() {
        return chatMode;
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
