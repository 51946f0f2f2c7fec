// Stands in for the maker's generated REST client's model PdpRichTextResponseDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The rich text shown on a product's page.
 */
public class PdpRichTextResponseDto {
    private String content;

    public String getContent() {
        return content;
    }
}
