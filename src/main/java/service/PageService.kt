/*
 * Builds one nodes query for the given page ids asking each Page's title, handle and body, runs it
 * on the app's graph client, then on the main thread maps each returned node to a BlogArticle and
 * stores the list with AppConfig.writeList.
 */
package service

import android.os.Handler
import android.os.Looper
import app.api.QueryResult
import app.checkout.AppConfig
import app.checkout.AppUtils
import app.model.BlogArticle
import app.util.builder.IdWrapper
import com.belrito.BelritoApplication
import graphcall.QueuedGraphCall
import graphql.StorefrontQueries

/**
 * Loads the store's pages that product description tabs show.
 */
object PageService {
    /**
     * Fetches the pages by id and keeps each found for ThemeSettings.getPage; onDone hears on the
     * main thread whether the storefront answered.
     */
    @JvmStatic
    fun loadPages(pageIds: List<String>, onDone: (Boolean) -> Unit) {
        val query = StorefrontQueries.query(AppUtils.getInContextDirective()) { root ->
            root.f(pageIds.map { IdWrapper(it) }) { node ->
                node.c("Page")
                val page = da.g_2<Any>(node.a)
                page.b("title")
                page.b("handle")
                page.b("body")
                node.a.append('}')
            }
        }
        // The next line casts the call to QueuedGraphCall, so queryGraph must return one or a
        // ClassCastException is thrown.
        val call = BelritoApplication.instance.getGraphClient().queryGraph(query)
        (call as QueuedGraphCall).enqueue { result ->
            Handler(Looper.getMainLooper()).post {
                // An answer carrying GraphQL errors counts as failure, so nothing is stored even
                // when some nodes came back.
                val answered = result is QueryResult.Success && !result.body.hasErrors
                if (answered) {
                    val pages = ArrayList<BlogArticle>()
                    for (node in (result as QueryResult.Success).body.data.get("nodes") as List<*>) {
                        // A null node, for an id that matched nothing, is skipped.
                        val fields = node as da.a_2? ?: continue
                        val page = BlogArticle()
                        page.id = (fields.e("id") as da.e_2).a
                        page.title = fields.e("title") as String?
                        page.handle = fields.e("handle") as String?
                        page.description = fields.e("body") as String?
                        pages.add(page)
                    }
                    AppConfig.writeList(pages)
                }
                // onDone runs on success and failure alike, after writeList has been called.
                onDone(answered)
            }
            Unit
        }
    }
}
