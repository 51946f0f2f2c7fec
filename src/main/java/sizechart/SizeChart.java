package sizechart;

import java.util.List;

/**
 * A size chart from the size-chart integration's settings: its title, image or page address, and
 * the product conditions it applies to.
 */
public class SizeChart {
    public String title;
    public String imageUrl;
    public String url;
    public String conditionRule;
    public List<Object> conditions;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getConditionRule() {
        return conditionRule;
    }

    public List<Object> getConditions() {
        return conditions;
    }
}
