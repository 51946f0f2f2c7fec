// Stands in for the maker's generated REST client's model ShowcaseItemDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import org.joda.time.DateTime;

import java.util.List;

/**
 * One item of a showcase. Title size and view style values are not known from the callers.
 */
public class ShowcaseItemDto {
    private String title;
    private String buttonColor;
    private String buttonText;
    private String footerText;
    private Boolean showTitle;
    private String style;
    private DateTime startDate;
    private String mediaType;
    private Boolean fullWidth;
    private String backgroundColor;
    private Boolean showPrice;
    private Boolean l;
    private String id;
    private List<ShowcaseItemDetailDto> details;
    private String content;
    private Integer itemCount;
    private String textPosition;
    private String imageRatio;
    private ShowcaseLinkDto link;
    private String alignment;
    private String subtitle;
    private String collectionId;
    private String textColor;
    private String size;
    private Boolean y;
    private Boolean autoScroll;
    private TitleSizeEnum titleSize;
    private Integer position;
    private String displayMode;
    private ViewStyleEnum viewStyle;
    private TypeEnum type;
    private DateTime endDate;
    private String textAlignment;

    public String a() {
        return title;
    }

    public String b() {
        return buttonColor;
    }

    public String c() {
        return buttonText;
    }

    public String d() {
        return footerText;
    }

    public Boolean e() {
        return showTitle;
    }

    public String f() {
        return style;
    }

    public DateTime g() {
        return startDate;
    }

    public String h() {
        return mediaType;
    }

    public Boolean i() {
        return fullWidth;
    }

    public String j() {
        return backgroundColor;
    }

    public Boolean k() {
        return showPrice;
    }

    public Boolean l() {
        return l;
    }

    public String m() {
        return id;
    }

    public List<ShowcaseItemDetailDto> n() {
        return details;
    }

    public String o() {
        return content;
    }

    public Integer p() {
        return itemCount;
    }

    public String q() {
        return textPosition;
    }

    public String r() {
        return imageRatio;
    }

    public ShowcaseLinkDto s() {
        return link;
    }

    public String t() {
        return alignment;
    }

    public String u() {
        return subtitle;
    }

    public String v() {
        return collectionId;
    }

    public String w() {
        return textColor;
    }

    public String x() {
        return size;
    }

    public Boolean y() {
        return y;
    }

    public Boolean z() {
        return autoScroll;
    }

    public TitleSizeEnum A() {
        return titleSize;
    }

    public Integer B() {
        return position;
    }

    public String C() {
        return displayMode;
    }

    public ViewStyleEnum D() {
        return viewStyle;
    }

    public TypeEnum E() {
        return type;
    }

    public DateTime F() {
        return endDate;
    }

    public String G() {
        return textAlignment;
    }

    public enum TypeEnum {
        TITLE, SHOWCASE_COUNTDOWNTIMER;

        public String getValue() {
            return name();
        }
    }

    public enum TitleSizeEnum {
        /**
         * This stub's enum declares no constants, so a title size can only be null here, unlike
         * the generated client's enum, which lists the server's values.
         */
        ;

        public String getValue() {
            return name();
        }
    }

    public enum ViewStyleEnum {
        /**
         * Likewise, this stub's enum declares no constants, so a view style can only be null here,
         * unlike the generated client's enum.
         */
        ;

        public String getValue() {
            return name();
        }
    }
}
