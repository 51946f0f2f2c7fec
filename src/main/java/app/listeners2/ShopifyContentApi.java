package app.listeners2;

import com.belrito.BelritoApplication;

import app.callbacks4.BlogFields;
import app.checkout.AppUtils;

/**
 * The storefront's content: a page by handle and a blog's article by handle.
 */
public final class ShopifyContentApi {

    /** Asks for the page; PageLoadCallback answers the callback with the page or false. */
    public static void fetchPage(String handle, ResultCallback2 callback) {
        aa.o_2.fa_2 query = aa.o_2.c(AppUtils.directives(), root -> {
            root.a.append("page(handle:");
            da.g_2.a(root.a, handle);
            root.a.append("){id,title,handle,body}");
        });
        BelritoApplication.instance.graphClient().queryGraph(query).enqueue(new PageLoadCallback(callback));
    }

    /** Asks for the blog's article; ArticleByHandleCallback saves it and answers with it or false. */
    public static void fetchArticle(String blogHandle, String articleHandle, ResultCallback2 callback) {
        aa.o_2.fa_2 query = aa.o_2.c(AppUtils.directives(), root -> {
            root.a.append("blog(handle:");
            da.g_2.a(root.a, blogHandle);
            root.a.append("){");
            new BlogFields(articleHandle).writeFields(new aa.o_2.u_2(root.a));
            root.a.append('}');
        });
        BelritoApplication.instance.graphClient().queryGraph(query).enqueue(new ArticleByHandleCallback(callback));
    }

    /** Asks for a page of the blog's articles after the cursor (the first page with none). */
    public static void fetchArticles(String blogHandle, String after, int pageSize, ResultCallback callback) {
        aa.o_2.fa_2 query = aa.o_2.c(AppUtils.directives(), root -> {
            root.a.append("blog(handle:");
            da.g_2.a(root.a, blogHandle);
            root.a.append("){id,title,handle,articles(first:").append(pageSize);
            if (after != null) {
                root.a.append(",after:");
                da.g_2.a(root.a, after);
            }
            root.a.append("){edges{cursor,node{id,handle,title,content,publishedAt,tags,author{name}}},pageInfo{hasNextPage}}}");
        });
        BelritoApplication.instance.graphClient().queryGraph(query).enqueue(new BlogArticlesCallback(callback, query));
    }
}
