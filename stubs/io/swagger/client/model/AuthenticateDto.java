// Stands in for the maker's generated REST client's model AuthenticateDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * The authentication request: the store's address, the environment and the app id.
 */
public class AuthenticateDto {
    private String url;
    private EnvironmentEnum environment;
    private String appId;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnvironment(EnvironmentEnum environment) {
        this.environment = environment;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public enum EnvironmentEnum {
        LIVE, PREVIEW;

        public String getValue() {
            return name();
        }
    }
}
