/*
 * Opens a journal article by handle from the storefront replacement and checks its author, blog
 * and tags. It also checks that the article is saved in the local store and that an unknown handle
 * reports failure.
 */
package app.listeners2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.checkout.AppConfig;
import app.model.Article;
import io.realm.m0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A blog's article opened by its handle from the storefront replacement, kept in the local store. */
@RunWith(RobolectricTestRunner.class)
public class ArticleByHandleTest {

    /**
     * Waits up to 10 seconds for the callback; a failure may bring no data, in which case the
     * second slot is null.
     */
    private static Object[] fetch(String articleHandle) throws Exception {
        CompletableFuture<Object[]> answer = new CompletableFuture<>();
        ShopifyContentApi.fetchArticle("journal", articleHandle,
                (success, data) -> answer.complete(new Object[]{success, data.length > 0 ? data[0] : null}));
        return answer.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void anArticleOpensByHandleAndAnUnknownHandleFails() throws Exception {
        Object[] found = fetch("packing-for-summer");
        assertEquals(true, found[0]);
        Article article = (Article) found[1];
        assertEquals("Packing for summer", article.getTitle());
        assertEquals("Grace", article.getAuthorName());
        assertEquals("Journal", article.getBlog().getTitle());
        assertEquals("tips", article.getTags().get(1).getName());
        // The article is saved under its global id, found here by scanning every stored article.
        assertTrue(AppConfig.loadArticles(m0_2.V()).stream().anyMatch(a -> a.getId().equals("gid://shopify/Article/501")));

        // Only the flag is read, since a failed lookup may pass no article.
        assertFalse((Boolean) fetch("no-such-article")[0]);
    }
}
