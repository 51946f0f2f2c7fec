// Stands in for the maker's generated REST client's model PreviewAuthResponseDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The preview session for a scanned app.
 */
public class PreviewAuthResponseDto {
    private String accessToken;
    private String imageUrl;
    private String appId;
    private String previewInfo;
    private String storeUrl;
    private String previewKey;

    public String a() {
        return accessToken;
    }

    public String b() {
        return imageUrl;
    }

    public String c() {
        return appId;
    }

    public String d() {
        return previewInfo;
    }

    public String e() {
        return storeUrl;
    }

    public String f() {
        return previewKey;
    }
}
