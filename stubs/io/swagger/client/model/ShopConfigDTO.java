// Stands in for the maker's generated REST client's model ShopConfigDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * The shop's configuration within the initial data.
 */
public class ShopConfigDTO {
    private String domain;
    /** The shop's languages: each one's code, whether it is offered and whether it is the default. */
    private List<app.model.Language> languages;

    public String h() {
        return domain;
    }

    public List<app.model.Language> getLanguages() {
        return languages;
    }
}
