package event;

import model.Variant;

/**
 * Posted when the chosen option values pick one variant.
 */
public class VariantSelectEvent {
    public Variant variant;

    public VariantSelectEvent(Variant variant) {
        this.variant = variant;
    }
}
