package app.callbacks4;

import aa.o_2;

/**
 * Selection of a blog: its title and handle, and the article with the given handle with the
 * fields the article screens read.
 */
public final class BlogFields {
    public final String handle;

    public BlogFields(String handle) {
        this.handle = handle;
    }

    public void writeFields(o_2.u_2 blog) {
        blog.b("title");
        blog.b("handle");
        blog.b("articleByHandle");
        StringBuilder sb = blog.a;
        sb.append("(handle:");
        da.g_2.a(sb, handle);
        sb.append(')');
        sb.append('{');
        sb.append("id").append(',').append("title").append(',').append("content").append(',');
        sb.append("publishedAt").append(',').append("tags").append(',');
        sb.append("author").append('{').append("name").append('}').append(',');
        sb.append("blog").append('{').append("id").append(',').append("title").append('}');
        sb.append('}');
    }
}
