/*
 * Turns the response of an article-by-handle query into an Article, saves it through
 * AppConfig.saveArticles, and routes the save's outcome through a ResultForwarder that holds the
 * article. A non-Success result, missing data, a missing blog map or a missing "articleByHandle"
 * entry each end in onResult(false), with no save.
 */
package app.listeners2;

import android.text.TextUtils;

import app.api.Order;
import app.api.QueryResult;
import app.api.QueryResult.Success;
import app.checkout.AppConfig;
import app.model.Article;
import app.model.Blog;
import app.model.Tag;
import io.realm.RealmList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArticleByHandleCallback implements Function1 {
    public final ResultCallback2 callback;

    public ArticleByHandleCallback(ResultCallback2 resultCallback2) {
        this.callback = resultCallback2;
    }

    @Override
    public final Object invoke(Object obj) {
        ResultCallback2 resultCallback2 = this.callback;
        QueryResult response = (QueryResult) obj;
        if (response instanceof Success) {
            Success success = (Success) response;
            if (success.body.data != null && ((Order.QueryData) success.body.data).getBlog() != null) {
                // The article sits under the "articleByHandle" key of the blog map. An absent key
                // yields null, so no Article is built and the caller gets false further down.
                Order.ArticleData articleData = (Order.ArticleData) ((Order.QueryData) success.body.data).getBlog().get("articleByHandle");
                Article article = articleData == null ? null : new Article();
                if (articleData != null) {
                    article.setId(articleData.getId().value);
                    // Optional text fields are copied only when non-empty. An empty author name,
                    // title, content or publish date leaves that field of the new Article unset.
                    if (articleData.getAuthor() != null && !TextUtils.isEmpty(articleData.getAuthor().getName())) {
                        article.setAuthorName(articleData.getAuthor().getName());
                    }
                    if (!TextUtils.isEmpty(articleData.getTitle())) {
                        article.setTitle(articleData.getTitle());
                    }
                    if (!TextUtils.isEmpty(articleData.getContent())) {
                        article.setContent(articleData.getContent());
                    }
                    if (!TextUtils.isEmpty(articleData.getPublishedAt())) {
                        article.setPublishedAt(articleData.getPublishedAt());
                    }
                    // The nested Blog gets only an id and a title, copied without an emptiness
                    // check.
                    if (articleData.getBlog() != null) {
                        Blog blog = new Blog();
                        blog.setId(articleData.getBlog().getId().value);
                        blog.setTitle(articleData.getBlog().getTitle());
                        article.setBlog(blog);
                    }
                    // Each tag string becomes its own Tag with only its name set, so a repeated
                    // string gives two separate Tag objects.
                    if (articleData.getTags() != null) {
                        RealmList tags = new RealmList();
                        for (String str : articleData.getTags()) {
                            Tag tag = new Tag();
                            tag.setName(str);
                            tags.add(tag);
                        }
                        article.setTags(tags);
                    }
                }
                if (article == null) {
                    resultCallback2.onResult(false);
                    return Unit.INSTANCE;
                }
                // saveArticles takes a list, so the single article is wrapped in a one-element
                // RealmList.
                RealmList<Article> list = new RealmList<>();
                list.add(article);
                io.realm.m0_2.V();
                AppConfig.saveArticles(list, new ResultForwarder(resultCallback2, article));
            } else {
                resultCallback2.onResult(false);
            }
        } else {
            resultCallback2.onResult(false);
        }
        return Unit.INSTANCE;
    }
}
