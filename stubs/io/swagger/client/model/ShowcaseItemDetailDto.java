// Stands in for the maker's generated REST client's model ShowcaseItemDetailDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

/**
 * One detail (slide, product, category, discount...) of a showcase item.
 */
public class ShowcaseItemDetailDto {
    private String discountCode;
    private String discountHandle;
    private String id;
    private ShowcaseLinkDto link;
    private Boolean active;
    private String imageUrl;
    private String title;
    private String targetId;
    private Boolean openInBrowser;
    private String timerEndDate;
    private String timerColor;
    private String videoUrl;
    private TypeEnum type;
    private String subtitle;
    private String textColor;
    private String buttonColor;
    private String buttonTextColor;
    private String backgroundColor;
    private String fontSize;
    private String ratio;
    private String buttonText;

    public String a() {
        return discountCode;
    }

    public String b() {
        return discountHandle;
    }

    public String c() {
        return id;
    }

    public ShowcaseLinkDto d() {
        return link;
    }

    public Boolean e() {
        return active;
    }

    public String f() {
        return imageUrl;
    }

    public String g() {
        return title;
    }

    public String h() {
        return targetId;
    }

    public Boolean i() {
        return openInBrowser;
    }

    public String j() {
        return timerEndDate;
    }

    public String k() {
        return timerColor;
    }

    public String l() {
        return videoUrl;
    }

    public TypeEnum m() {
        return type;
    }

    public String n() {
        return subtitle;
    }

    public String o() {
        return textColor;
    }

    public String p() {
        return buttonColor;
    }

    public String q() {
        return buttonTextColor;
    }

    public String r() {
        return backgroundColor;
    }

    public String s() {
        return fontSize;
    }

    public String t() {
        return ratio;
    }

    public String u() {
        return buttonText;
    }

    public enum TypeEnum {
        PRODUCT, CATEGORY, DISCOUNT;

        public String getValue() {
            return name();
        }
    }
}
