/*
 * Writes the product selection that PredictiveSearchQuery embeds, appending everything directly
 * into the shared buffer productQuery.a. The order is: price ranges; text fields and tags;
 * metafields for the identifiers from AppUtils; the collections part; options, type and vendor;
 * price ranges again with minimum and maximum; then media, the featured image, images and
 * variants, each requested with first:250. Media and variant nodes are filled by MediaSelection
 * and VariantSelection. Brace balance depends on every opening character here having a matching
 * closing one, so a new field must keep both together.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.checkout.AppUtils;

public class ProductFieldsQuery implements aa.o_2.q9_2 {
    public void a(aa.o_2.p9_2 productQuery) {
        // These first two price ranges ask only for minVariantPrice, with currencyCode and amount.
        productQuery.b("priceRange");
        productQuery.a.append('{');
        StringBuilder sb = productQuery.a;
        androidx.constraintlayout.core.state.p_2.a(sb, "minVariantPrice", '{', "currencyCode", ',');
        sb.append("amount").append('}');
        productQuery.a.append('}');
        productQuery.b("compareAtPriceRange");
        productQuery.a.append('{');
        StringBuilder sb2 = productQuery.a;
        androidx.constraintlayout.core.state.p_2.a(sb2, "minVariantPrice", '{', "currencyCode", ',');
        sb2.append("amount").append('}');
        productQuery.a.append('}');
        productQuery.b("descriptionHtml");
        productQuery.b("title");
        productQuery.b("handle");
        productQuery.b("onlineStoreUrl");
        productQuery.b("availableForSale");
        productQuery.b("tags");

        // The loop below casts this result to ArrayList, so getIdentifiers must return one. An
        // empty list gives identifiers:[], and each later entry is preceded by a comma.
        List<aa.o_2.p5_2> identifiers = AppUtils.getIdentifiers();
        productQuery.b("metafields");
        productQuery.a.append("(identifiers:");
        productQuery.a.append('[');
        String separator = "";
        for (aa.o_2.p5_2 identifier : (ArrayList<aa.o_2.p5_2>) (ArrayList) identifiers) {
            productQuery.a.append(separator);
            identifier.a(productQuery.a);
            separator = ",";
        }
        productQuery.a.append(']');
        productQuery.a.append(')');
        productQuery.a.append('{');
        da.g_2<aa.o_2.e7_2> metafieldQuery = new aa.o_2.e7_2(productQuery.a);
        metafieldQuery.b("namespace");
        metafieldQuery.b("key");
        metafieldQuery.b("value");
        metafieldQuery.b("type");
        metafieldQuery.b("description");
        productQuery.a.append('}');

        productQuery.d(androidx.constraintlayout.core.state.ProductCollectionsArguments.INSTANCE, r3.ProductCollectionsSelection.INSTANCE);
        productQuery.b("options");
        new HashSet<>();
        productQuery.a.append('{');
        da.g_2<aa.o_2.n9_2> optionQuery = new aa.o_2.n9_2(productQuery.a);
        optionQuery.b("name");
        optionQuery.b("values");
        productQuery.a.append('}');
        productQuery.b("productType");
        productQuery.b("vendor");
        productQuery.b("description");
        new HashSet<>();

        // This second compareAtPriceRange, like the priceRange after it, asks for both
        // minVariantPrice and maxVariantPrice, each with amount and currencyCode.
        productQuery.b("compareAtPriceRange");
        productQuery.a.append('{');
        StringBuilder compareAtBuilder = productQuery.a;
        androidx.constraintlayout.core.state.p_2.a(compareAtBuilder, "minVariantPrice", '{', "amount", ',');
        h2.h_2.a(compareAtBuilder, "currencyCode", '}', ',', "maxVariantPrice");
        com.appsflyer.internal.g_2.b(compareAtBuilder, '{', "amount", ',', "currencyCode");
        compareAtBuilder.append('}');
        productQuery.a.append('}');
        productQuery.b("priceRange");
        productQuery.a.append('{');
        StringBuilder priceBuilder = productQuery.a;
        androidx.constraintlayout.core.state.p_2.a(priceBuilder, "minVariantPrice", '{', "amount", ',');
        h2.h_2.a(priceBuilder, "currencyCode", '}', ',', "maxVariantPrice");
        com.appsflyer.internal.g_2.b(priceBuilder, '{', "currencyCode", ',', "amount");
        priceBuilder.append('}');
        productQuery.a.append('}');
        productQuery.b("media");
        StringBuilder mediaBuilder = productQuery.a;
        // argNames2 starts empty and 250 is a constant, so this branch always runs and never
        // throws. It leaves has_first2 false, which makes the next check append the closing
        // parenthesis.
        Set<String> argNames2 = new HashSet<>();
        boolean has_first2 = true;
        if ((Object) 250 != null) {
            if (!argNames2.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.b("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.n_2.b(mediaBuilder, '(', "first", ':');
            productQuery.a.append((Object) 250);
            has_first2 = false;
        }
        if (!has_first2) {
            mediaBuilder.append(')');
        }
        productQuery.a.append('{');
        StringBuilder mediaEdges = productQuery.a;
        mediaEdges.append("edges");
        mediaEdges.append('{');
        // The wrapper built on the same buffer is passed to MediaSelection.f between node's
        // opening and closing braces.
        h2.MediaSelection mediaDefinition = h2.MediaSelection.INSTANCE;
        mediaEdges.append("node");
        mediaEdges.append('{');
        mediaDefinition.f(new aa.o_2.v6_2(mediaEdges));
        mediaEdges.append('}').append('}');
        productQuery.a.append('}');

        productQuery.b("featuredImage");
        productQuery.a.append('{');
        aa.o_2.u5_2 imageFields = new aa.o_2.u5_2(productQuery.a);

        imageFields.b("id");
        imageFields.b("url");
        // The arguments written after url set imageArguments.h and imageArguments.i to the same
        // value, ScreenWidth.pixels for the application, so the query text differs between screens
        // of different widths.
        aa.o_2.u5_2.a_2 arguments = imageFields.new a_2(productQuery.a);
        aa.o_2.v5_2 imageArguments = new aa.o_2.v5_2();
        imageArguments.h = androidx.constraintlayout.core.state.ScreenWidth.pixels(BelritoApplication.instance);
        imageArguments.i = androidx.constraintlayout.core.state.ScreenWidth.pixels(BelritoApplication.instance);
        arguments.b(imageArguments);
        if (!arguments.c) {
            arguments.a.append(')');
        }
        productQuery.a.append('}');

        productQuery.b("images");
        StringBuilder imagesBuilder = productQuery.a;
        // This follows the same pattern as media: a fresh set and the constant 250, so the branch
        // always runs and the parenthesis gets closed.
        Set<String> argNames3 = new HashSet<>();
        boolean has_first3 = true;
        if ((Object) 250 != null) {
            if (!argNames3.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.b("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.n_2.b(imagesBuilder, '(', "first", ':');
            productQuery.a.append((Object) 250);
            has_first3 = false;
        }
        if (!has_first3) {
            imagesBuilder.append(')');
        }
        productQuery.a.append('{');
        StringBuilder imageEdges = productQuery.a;
        imageEdges.append("edges");
        imageEdges.append('{');
        imageEdges.append("node");
        imageEdges.append('{');
        // Each image node selects id plus whatever nodeImageFields.d() adds, inside
        // edges{node{…}}.
        aa.o_2.u5_2 nodeImageFields = new aa.o_2.u5_2(imageEdges);
        nodeImageFields.b("id");
        nodeImageFields.d();
        imageEdges.append('}').append('}');
        productQuery.a.append('}');

        productQuery.b("variants");
        StringBuilder variantsBuilder = productQuery.a;
        // Variants repeat the pattern, with the node's fields coming from VariantSelection.e over
        // a wrapper that shares the buffer.
        Set<String> argNames4 = new HashSet<>();
        boolean has_first4 = true;
        if ((Object) 250 != null) {
            if (!argNames4.add("first")) {
                throw new RuntimeException(androidx.appcompat.view.a_2.b("Already specified argument ", "first"));
            }
            androidx.constraintlayout.core.state.n_2.b(variantsBuilder, '(', "first", ':');
            productQuery.a.append((Object) 250);
            has_first4 = false;
        }
        if (!has_first4) {
            variantsBuilder.append(')');
        }
        productQuery.a.append('{');
        StringBuilder variantEdges = productQuery.a;
        variantEdges.append("edges");
        variantEdges.append('{');
        w3.VariantSelection variantDefinition = w3.VariantSelection.INSTANCE;
        variantEdges.append("node");
        variantEdges.append('{');
        variantDefinition.e(new aa.o_2.w9_2(variantEdges));
        variantEdges.append('}').append('}');
        productQuery.a.append('}');
    }
}
