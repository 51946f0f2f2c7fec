// Stands in for the maker's generated REST client's model PreviewApplicationPropertiesDTO (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The preview app's properties.
 */
public class PreviewApplicationPropertiesDTO {
    private Boolean forceUpdate;

    public Boolean a() {
        return forceUpdate;
    }
}
