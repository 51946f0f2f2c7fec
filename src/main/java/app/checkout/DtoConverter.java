package app.checkout;

import io.swagger.client.model.ShowcaseLinkDto;

/** Converts the backend's showcase values into what the showcase records keep. */
public final class DtoConverter {
    private DtoConverter() {
    }

    /** The address a showcase item or detail leads to. */
    public static String convert(ShowcaseLinkDto link) {
        return link.e();
    }
}
