package model;

/**
 * A detail of a showcase item: what it shows (image, video, text, button) and where it leads.
 */
public class ShowcaseDetailRecord extends app.models.ShowcaseHost {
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

    /** The title, under the name the translation reads and writes. */
    @Override
    public String getName() {
        return title;
    }

    @Override
    public void setName(String name) {
        title = name;
    }
}
