/*
 * Turns a blog query's answer into Blog, Article and Tag models. Each edge becomes an article
 * linked to the one shared blog, with its tags, and the last edge's cursor is kept for the next
 * page. MainThreadCallback receives the result only after AppConfig reports that the save is done.
 */
package app.listeners2;

import java.util.List;

import app.api.QueryResult;
import app.checkout.AppConfig;
import app.model.Article;
import app.model.Blog;
import app.model.Tag;
import app.util.builder.LineItemFields;
import io.realm.w0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads a page of a blog's articles, keeps them in the local store and hands them on through the
 * main thread with the next page's cursor and whether there is one. A missing blog or a failed
 * call hands on false.
 */
public final class BlogArticlesCallback implements Function1 {
    public final ResultCallback callback;
    public final aa.o_2.fa_2 query;

    public BlogArticlesCallback(ResultCallback callback, aa.o_2.fa_2 query) {
        this.callback = callback;
        this.query = query;
    }

    @Override
    public Object invoke(Object obj) {
        QueryResult response = (QueryResult) obj;
        // Only a Success answer with non-null data yields the blog; any other answer leaves
        // blogData null.
        LineItemFields blogData = response instanceof QueryResult.Success && ((QueryResult.Success) response).body.data != null
                ? ((QueryResult.Success) response).body.data.getBlog() : null;
        if (blogData == null) {
            // This path passes a null cursor and false, and it saves nothing.
            new MainThreadCallback(callback, null, false, query, response).onResult(false, new Object[0]);
            return Unit.INSTANCE;
        }
        Blog blog = new Blog();
        blog.setId(blogData.getId().value);
        blog.setTitle(blogData.getTitle());
        blog.setHandle((String) blogData.get("handle"));
        LineItemFields connection = (LineItemFields) blogData.get("articles");
        w0_2<Article> articles = new w0_2<>();
        // The cursor stays null when the page has no edges, so an empty page passes on a null
        // cursor.
        String cursor = null;
        for (Object edgeObject : (List) connection.get("edges")) {
            LineItemFields edge = (LineItemFields) edgeObject;
            LineItemFields node = edge.getNode();
            Article article = new Article();
            article.setId(node.getId().value);
            article.setHandle((String) node.get("handle"));
            article.setTitle(node.getTitle());
            article.setContent(node.getContent());
            article.setPublishedAt(node.getPublishedAt());
            article.setAuthorName(node.getAuthor() == null ? null : node.getAuthor().getName());
            article.setBlog(blog);
            w0_2<Tag> tags = new w0_2<>();
            for (String name : node.getTags()) {
                Tag tag = new Tag();
                tag.setName(name);
                tags.add(tag);
            }
            article.setTags(tags);
            articles.add(article);
            // The cursor is overwritten on each edge, so it ends as the last article's; with three
            // edges it is the third edge's cursor.
            cursor = edge.getCursor();
        }
        // A missing or false hasNextPage counts as no next page.
        boolean hasNextPage = Boolean.TRUE.equals(((LineItemFields) connection.get("pageInfo")).get("hasNextPage"));
        MainThreadCallback mainThread = new MainThreadCallback(callback, cursor, hasNextPage, query, response);
        // The save's success flag is passed on, but the list handed on is the one built here, not
        // the save's data.
        AppConfig.saveArticles(articles, (success, data) -> mainThread.onResult(success, new Object[]{articles}));
        return Unit.INSTANCE;
    }
}
