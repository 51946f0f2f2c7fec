/*
 * Fetches one product by id from StorefrontServer through GraphClient and passes the reply to a
 * MainThreadPoster, then reads the product back from the local store. The GraphClient callback
 * completes a future. save blocks on that future for up to 10 seconds, invokes the poster with the
 * answer, and idles the main looper before the read.
 */
package com.belrito.theme1.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.listeners2.MainThreadPoster;
import app.shopify.ProductsByIdsQuery;
import app.util.builder.IdWrapper;
import graphcall.GraphClient;
import kotlin.Unit;
import model.Product;
import common.ThemeSettings;
import io.realm.m0_2;
import storefront.StorefrontServer;

/** Fetches a product from the storefront replacement as the start-up sequence does, which keeps it in the local store. */
public final class StandInProducts {
    public static Product save(String id) {
        aa.o_2.fa_2 query = aa.o_2.c("", new ProductsByIdsQuery(List.of(new IdWrapper(id))));
        CompletableFuture<Object> answer = new CompletableFuture<>();
        new GraphClient(new StorefrontServer()).queryGraph(query).e(result -> {
            answer.complete(result);
            return Unit.INSTANCE;
        });
        try {
            // The poster's own callback does nothing here. A failure or a 10-second timeout is
            // rethrown unchecked, so the calling test fails.
            new MainThreadPoster(query, kept -> { }).invoke(answer.get(10, TimeUnit.SECONDS));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Idled before reading, so any work the poster queued on the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        return ThemeSettings.getProduct(m0_2.V(), id);
    }
}
