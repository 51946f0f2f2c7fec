// Stands in for the maker's generated REST client's model LanguageConfigDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * The language codes within the app config.
 */
public class LanguageConfigDto {
    private List<String> codes;

    public List<String> a() {
        return codes;
    }
}
