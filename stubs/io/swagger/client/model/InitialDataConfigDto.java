// Stands in for the maker's generated REST client's model InitialDataConfigDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * The store's initial data: app config, SEO scripts, menus, shop config, theme and integrations.
 */
public class InitialDataConfigDto {
    private ApplicationConfigInitialDataDto applicationConfig;
    private Object seoScripts;
    private List<MenuDtoV2> menus;
    private ShopConfigDTO shopConfig;
    private ThemeConfigDTO themeConfig;
    private List<IntegrationDto> integrations;

    public ApplicationConfigInitialDataDto a() {
        return applicationConfig;
    }

    public Object c() {
        return seoScripts;
    }

    public List<MenuDtoV2> d() {
        return menus;
    }

    public ShopConfigDTO f() {
        return shopConfig;
    }

    public ThemeConfigDTO g() {
        return themeConfig;
    }

    public List<IntegrationDto> getIntegrations() {
        return integrations;
    }
}
