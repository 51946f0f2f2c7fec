package model;

import java.util.Date;

import io.realm.RealmList;

/**
 * One item of a showcase (a banner, slider, collection, countdown...) with its details and how it
 * is shown.
 */
public class ShowcaseItemRecord extends f9.ShowcaseItem {
    public String title;
    public Date startDate;
    public Date endDate;
    public String content;
    public String subtitle;
    public String position;
    public RealmList<ShowcaseDetailRecord> details;
    public String textColor;
    public String backgroundColor;
    public String style;
    public String size;
    public String alignment;
    public String link;
    public boolean fullWidth;
    public String textAlignment;
    public String imageRatio;
    public String displayMode;
    public String titleSize;
    public String viewStyle;
    public String buttonText;
    public boolean autoScroll;
    public String footerText;
    public Boolean showTitle;
    public Integer itemCount;
    public boolean showPrice;
    public String timerColor;
    public String timerEndDate;
    public String mediaType;
    public String textPosition;
    public String buttonColor;
    public Boolean timerTextColor;

    /** The title, under the name the translation reads and writes. */
    @Override
    public String getName() {
        return title;
    }

    @Override
    public void setName(String name) {
        title = name;
    }

    /** The details, under the name the translation reads. */
    @Override
    public RealmList<ShowcaseHost> getHosts() {
        return (RealmList) details;
    }
}
