package model;

import io.realm.annotations.PrimaryKey;

/**
 * A detail of a showcase item: what it shows (image, video, text, button) and where it leads.
 */
public class ShowcaseDetailRecord {
    @PrimaryKey
    public String id;
    public String link;
    public String imageUrl;
    public String title;
    public String targetId;
    public String type;
    public String subtitle;
    public boolean active;
    public String videoUrl;
    public String discountCode;
    public String discountHandle;
    public boolean openInBrowser;
    public String ratio;
    public String textColor;
    public String backgroundColor;
    public String fontSize;
    public String buttonText;
    public String buttonColor;
    public String buttonTextColor;

    public String getType() {
        return type;
    }
}
