package androidx.constraintlayout.core.state;

import aa.o_2;

/**
 * Arguments of a product's collections: up to 250, as for its media, images and variants.
 */
public final class ProductCollectionsArguments implements o_2.CollectionsArgumentsDefinition {
    public static final ProductCollectionsArguments INSTANCE = new ProductCollectionsArguments();

    @Override
    public void define(o_2.CollectionsArguments arguments) {
        arguments.first(250);
    }
}
