/*
 * Builds storefront GraphQL queries and mutations for checkouts, customers, products, variants and
 * orders, and enqueues them on the application's graph client. Each response goes to a dedicated
 * callback that reports through a ResultCallback, ResultCallback2 or BooleanCallback. Many calls
 * read shared state from the BelritoApplication singleton: the current checkout, cart quantities,
 * region and stored session. Several checkout operations call onMissingCheckout and send nothing
 * when there is no checkout. Delivery options are fetched separately, as REST JSON through a
 * Volley queue with storefront headers.
 */
package app.listeners2

import android.content.Context
import android.text.TextUtils
import androidx.annotation.NonNull
import attributes.OrderMutation
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import app.checkout.WeglotTranslator
import com.belrito.BelritoApplication
import app.checkout.AppConfig
import app.checkout.AppUtils
import app.checkout.BooleanCallback
import app.checkout.JsonMapper
import creation.CheckoutCreateDefinition
import definitions.IdMutationDefinition
import errors.DeliveryErrorListener
import fields.BatchNodeSelector
import fields.HandleSelector
import handlers.PagedItemsQuery
import app.callbacks.ResponseHandler
import maps.HashMaps
import model.DeliveryOption
import mutations.CustomerAssociateDefinition
import mutations.LineItemsReplaceDefinition
import orders.OrderQuery
import products.ProductDefinition
import reflect.GenericType
import app.util.builder.IdWrapper
import support.InputValue
import updates.CheckoutUpdateDefinition
import updates.NodeSelectors
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object ShopifyCheckoutApi
{

    @JvmStatic
    fun fetchInBatches(batch: ArrayList<String>?, callback: BooleanCallback)
    {

        // A null or empty batch needs no request, so the callback finishes at once with true.
        if(batch != null && batch.size > 0)
        {
            val nodeIds = batch.map{ id -> IdWrapper(id) }

            // More than 50 ids are split into several node queries
            if(nodeIds.size > 50)
            {
                // The batch count rounds up: 120 ids give 2 full batches plus a remainder of 20,
                // so 3 batches of 120 / 3 = 40 ids each.
                val fullBatches = nodeIds.size / 50
                val numberOfBatches = if(nodeIds.size % 50 > 0) fullBatches + 1 else fullBatches
                val eachBatchSize = nodeIds.size / numberOfBatches
                // One counter is handed to every batch callback alongside numberOfBatches;
                // BatchResolveRunnable only finishes the callback when the counter reads
                // numberOfBatches.
                val atomicInteger = AtomicInteger()
                for(a in 0 until numberOfBatches)
                {
                    val results: ArrayList<Any> = ArrayList()
                    // Slices run from size*a up to size*(a+1), and the last one stretches to the
                    // end. For example, 101 ids give size 33 and slices 0-33, 33-66 and 66-101, so
                    // the integer division drops no id.
                    val streamIds: List<IdWrapper> = nodeIds.subList(
                            (eachBatchSize) * a,
                            Math.min(if(a == numberOfBatches - 1) nodeIds.size else (eachBatchSize) * (a + 1), nodeIds.size))
                    val q = graph.Order.query(
                            AppUtils.directives(),
                            { query ->
                                query.requestNodes(streamIds, BatchNodeSelector.INSTANCE)
                            })
                    val req = BelritoApplication.instance.graphClient().queryGraph(q)
                    req.enqueue(BatchNodesCallback(
                            q,
                            atomicInteger,
                            numberOfBatches,
                            callback,
                            results))

                }
            }
            else
            {
                // Up to and including 50 ids go in one query, using a different node selection
                // from the batched path and a plain NodesCallback.
                val results: ArrayList<Any> = ArrayList()
                val q = graph.Order.query(
                        AppUtils.directives(),
                        { query ->
                            query.requestNodes(nodeIds, androidx.constraintlayout.core.state.ProductNodeSelection.INSTANCE)
                        })
                val req = BelritoApplication.instance.graphClient().queryGraph(q)
                req.enqueue(NodesCallback(
                        q,
                        callback,
                        results))
            }
        }
        else
        {
            callback.onFinished(true)
        }

    }

    /** Sets up the storefront client, as the application does when it starts, then runs the task. */
    @JvmStatic
    fun initialize(then: Runnable)
    {
        val app = BelritoApplication.instance
        // The client is created only when missing, so repeated calls keep the existing one.
        if (app.graphClient == null)
        {
            app.graphClient = graphcall.GraphClient(storefront.StorefrontServer())
        }
        // then runs synchronously on the calling thread.
        then.run()
    }

    /**
     * Fetches the customer of the stored access token (the token given), keeps it, and tells the
     * callback whether the storefront answered.
     */
    @JvmStatic
    fun fetchCustomer(token: String, callback: ResultCallback2)
    {
        val query = aa.o_2.c(AppUtils.directives(), CustomerQueryBuilder.instance)
        (BelritoApplication.instance.l().c(query) as ba.f_2).e { result ->
            CustomerInfoUpdateCallback(query).invoke(result)
            // The customer update runs first; the callback only learns whether the result was a
            // Success.
            callback.onResult(result is app.graphql.Result.Success)
            kotlin.Unit
        }
    }

    // Renews the customer token. The mutation is built with an empty directive list instead of
    // AppUtils.directives(), and QueryByTokenCallback receives the callback and the operation.
    @JvmStatic
    fun queryByToken(token: String, callback: ResultCallback)
    {
        val query = CustomerTokenRenewQuery(token)
        val op = graph.Order.operation(emptyList(), query)
        val req = BelritoApplication.instance.graphClient().mutateGraph(op)
        req.enqueue(QueryByTokenCallback(callback, op, 0))
    }

    /** A saved address changes what the checkout ships by: the chosen pick-up location no longer applies. */
    @JvmStatic
    fun reset()
    {
        AppUtils.clearSelectedPickup()
    }

    @JvmStatic
    fun enqueueWithRetry(context: Context, callback: ResultCallback2)
    {
        // When buildCheckoutQuery returns null there is no checkout; onMissingCheckout has already
        // run and nothing is enqueued.
        val mutV2Request = BelritoApplication.instance.graphClient().queryGraph(buildCheckoutQuery() ?: return)
        // Converting 1000 from milliseconds to milliseconds leaves it at 1000.
        val unit = TimeUnit.MILLISECONDS
        val retryCondition = RetryHandler(callback)
        val retryPolicy = graph.RetryPolicy(
                12,
                unit.toMillis(1000L),
                1.2f,
                retryCondition,
                null)
        // RetryHandler and ResponseAdapter share the same callback, and the adapter also takes the
        // Context.
        mutV2Request.enqueueWith(
                null,
                retryPolicy,
                ResponseAdapter(callback,
                                context))
    }


    @JvmStatic
    fun buildCheckoutQuery(): graph.Order.Query?
    {
        val checkout = BelritoApplication.instance.checkout
        // Returns null after onMissingCheckout when no checkout exists, so callers must check for
        // null before enqueueing.
        if(checkout == null)
        {
            BelritoApplication.instance.onMissingCheckout()
            return null
        }
        else
        {

            return graph.Order.query(AppUtils.directives(), { query ->
                query.requestNode(BelritoApplication.instance.checkout.getId(), androidx.constraintlayout.core.state.CheckoutNodeSelections.CHECKOUT)
            })
        }
    }

    // Only builds the operation; the result can be passed to executeQuery to send it.
    @JvmStatic
    fun buildQueryFor(id: IdWrapper, query: graph.Order.Selector): graph.Order.Operation
    {
        return graph.Order.operation(AppUtils.directives(), IdMutationDefinition(id, query))
    }

    @JvmStatic
    fun associateCustomer(callback: ResultCallback)
    {
        // Without a stored session, usertoken is null and the association below is skipped.
        val session = AppConfig.session(io.realm.m0_2.V())
        val usertoken = session?.token()


        // The mutation needs both a non-empty customer token and a current checkout.
        if(!TextUtils.isEmpty(usertoken) && BelritoApplication.instance.checkout != null)
        {

            val q = graph.Order.operation(AppUtils.directives(), CustomerAssociateDefinition(usertoken))

            val req = BelritoApplication.instance.graphClient().mutateGraph(q)
            req.enqueue(UpdateEmailCallback(q, callback))
        }
        else
        {
            // This report always goes out: the plain-string response matches none of
            // reportInvalidResponse's markers, so it produces a report named after the association
            // endpoint.
            reportInvalidResponse(
                    "token is empty or checkout is null",
                    "didn't call service",
                    "Shopify",
                    "checkoutCustomerAssociateV2",
                    null)
            // The callback hears false without any request being sent.
            callback.onResult(false)
        }
    }


    // Fetches all variants in a single node query, with none of the 50-id splitting that
    // fetchInBatches applies.
    @JvmStatic
    fun queryVariantsByIds(ids: ArrayList<String>, callback: ResultCallback2)
    {

        val wrappedVariantIds = ids.map{ id -> IdWrapper(id) }
        val q = graph.Order.query(AppUtils.directives(), { query ->
            query.requestNodes(wrappedVariantIds, NodeSelectors.VARIANTS)
        })
        val v = BelritoApplication.instance.graphClient().queryGraph(q)
        v.enqueue(VariantsCallback(callback, q))
    }

    // Builds, without sending, a single-node query for one variant.
    @JvmStatic
    fun buildVariantQuery(id: IdWrapper): graph.Order.Query
    {

        return graph.Order.query(AppUtils.directives(), { query ->
            query.requestNode(id, androidx.constraintlayout.core.state.CheckoutNodeSelections.VARIANT)
        })

    }

    @JvmStatic
    fun updateCartLineItems(callback: ResultCallback)
    {
        val li: MutableList<graph.Order.LineItem> = ArrayList()
        val map = BelritoApplication.instance.cartQuantities()
        // Entries with a quantity below 1 are skipped: quantities {A: 2, B: 0} yield one line item
        // for A with quantity 2.
        for(key in map.keys)
        {
            val value = map[key]!!
            if(value < 1)
            {
                continue
            }
            li.add(graph.Order.LineItem(value, IdWrapper(key)))
        }

        // Without a region or its country code, no mutation is built or sent.
        if(BelritoApplication.instance.region() != null && BelritoApplication.instance.region().countryCode != null)
        {

            // The input's item is the region's country code, converted by Cart.fromGraphQl; its
            // optional lineItems are the positive-quantity lines.
            val lineItemsU = graph.Order.Input()
            lineItemsU.item = InputValue.value(graph.Order.Item(
                    graph.Order.Cart.fromGraphQl(
                            BelritoApplication.instance.region().countryCode)))
            lineItemsU.lineItems = InputValue.optional(li)

            val q = graph.Order.operation(
                    AppUtils.directives(), LineItemsReplaceDefinition(lineItemsU))
            val v = BelritoApplication.instance.graphClient().mutateGraph(q)
            v.enqueue(ItemsUpdateCallback(q, callback))
        }
    }

    @JvmStatic
    fun updateCheckoutAttribute(key: String, value: String, callback: ResultCallback2)
    {
        // Sets a single checkout attribute key/value; AttributeCallback gets only the caller's
        // callback.
        val q = graph.Order.operation(AppUtils.directives(), AttributeQuery(key, value))
        val req = BelritoApplication.instance.graphClient().queryGraph(q)
        req.enqueue(AttributeCallback(callback))
    }

    @JvmStatic
    fun queryCheckoutById(id: String, callback: ResultCallback2)
    {

        val q = graph.Order.query(AppUtils.directives(), CheckoutByIdQuery(id))
        val v = BelritoApplication.instance.graphClient().queryGraph(q)
        v.enqueue(CheckoutByIdCallback(q, callback))

    }

    @JvmStatic
    fun queryPagedItems(handle: String, callback: BooleanCallback)
    {
        // A fresh list per call is handed to PagedItemsCallback, so separate calls never share
        // results.
        val jsonList: ArrayList<Any> = ArrayList()
        val q = graph.Order.query(AppUtils.directives(), PagedItemsQuery(handle))
        val req = BelritoApplication.instance.graphClient().queryGraph(q)
        req.enqueue(PagedItemsCallback(q, callback, jsonList))
    }


    @JvmStatic
    fun createCheckout(
            variantId: String,
            accessToken: String,
            callback: ResultCallback2)
    {
        // Creates a checkout from one variant id and the customer access token.
        val checkout = graph.Order.CheckoutInput(
                variantId,
                accessToken)

        val mut = graph.Order.operation(AppUtils.directives(), CheckoutCreateDefinition(checkout))
        val req = BelritoApplication.instance.graphClient().mutateGraph(mut)
        req.enqueue(CheckoutCreateCallback(callback, mut))
    }


    @JvmStatic
    fun queryCheckoutStatus(address: graph.Order.Address, callback: ResultCallback2)
    {

        // The checkout id comes from the address's id, not from the application's current
        // checkout.
        val checkOutId = address.getId()
        // Without a stored session the token is an empty string.
        val usertoken = if(AppConfig.session(io.realm.m0_2.V()) != null) AppConfig.session(io.realm.m0_2.V()).token() else ""

        val q = graph.Order.operation(AppUtils.directives(), CheckoutCustomerMutation(usertoken, checkOutId))
        val req = BelritoApplication.instance.graphClient().mutateGraph(q)
        req.enqueue(StatusCallback(q, callback, 0))
    }

    @JvmStatic
    @NonNull
    fun buildCheckoutMutation(input: graph.Order.AttributesInput): graph.Order.Operation?
    {
        var q: graph.Order.Operation? = null
        val checkout = BelritoApplication.instance.checkout
        // There are three cases. A checkout whose requiresShipping() is false gets the
        // com.appsflyer.internal.a_2 operation. No checkout triggers onMissingCheckout and returns
        // null. Anything else, including requiresShipping() being null, gets an OrderMutation.
        if(checkout != null && checkout.requiresShipping() != null && !checkout.requiresShipping())
        {

            q = graph.Order.operation(AppUtils.directives(), com.appsflyer.internal.a_2(input, 6))
        }
        else if(BelritoApplication.instance.checkout == null)
        {
            BelritoApplication.instance.onMissingCheckout()
            return q
        }
        else
        {

            q = graph.Order.operation(AppUtils.directives(), OrderMutation(input))
        }
        return q
    }

    @JvmStatic
    fun fetchShippingRates(token: String, callback: ResultCallback2)
    {
        // Without a checkout only onMissingCheckout runs; no request is made.
        if(BelritoApplication.instance.checkout == null)
        {
            BelritoApplication.instance.onMissingCheckout()
        }
        else
        {
            val query = graph.Order.operation(AppUtils.directives(), ShippingRatesMutation(token))

            val req = BelritoApplication.instance.graphClient().mutateGraph(query)
            req.enqueueWith(null, ShippingRatesCallback(query, callback))

        }
    }

    @JvmStatic
    fun fetchProductById(id: String, callback: ResultCallback2)
    {
        val op = graph.Order.operation(AppUtils.directives(), ProductDefinition(id))
        val request = BelritoApplication.instance.graphClient().mutateGraph(op)
        request.enqueue(ProductCallback(op, callback))
    }

    // Sends any prepared operation, such as one from buildQueryFor or buildCheckoutMutation, as a
    // mutation.
    @JvmStatic
    fun executeQuery(op: graph.Order.Operation, callback: ResultCallback2)
    {
        val request = BelritoApplication.instance.graphClient().mutateGraph(op)
        request.enqueue(ExecuteCallback(op, callback))
    }

    @JvmStatic
    fun updateCheckout(order: graph.Order.Mutation, callback: ResultCallback2)
    {
        var op: graph.Order.Operation? = null
        if(BelritoApplication.instance.checkout == null)
        {
            BelritoApplication.instance.onMissingCheckout()
        }
        else
        {
            op = graph.Order.operation(AppUtils.directives(), CheckoutUpdateDefinition(order))
        }

        // op stays null when there is no checkout, so the request below is skipped.
        if(op != null)
        {
            val currentRequest = BelritoApplication.instance.graphClient().mutateGraph(op)
            currentRequest.enqueueWith(null, VariantsCallback(op, callback))
        }
    }

    @JvmStatic
    fun fetchDeliveryOptions(context: Context, callback: ResultCallback)
    {

        val queue = WeglotTranslator.getRequestQueue()
        // The URL joins the stored shop domain with the encoded current checkout id and passes
        // through ServiceAddresses.route.
        val url = app.checkout.ServiceAddresses.route("https://" + AppConfig.storeSettings(io.realm.m0_2.V()).shopDomain() + "/api/checkouts/" + AppUtils.encodeId(
                BelritoApplication.instance.checkout.getId()) + "/delivery_options.json")

        // Volley hands a successful JSON object to ResponseHandler and failures to
        // DeliveryErrorListener; both wrap the same callback.
        val getRequest: JsonObjectRequest = object: JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                ResponseHandler(callback) as com.android.volley.Response.Listener<org.json.JSONObject>,
                DeliveryErrorListener(callback)
        )
        {
            // Headers are rebuilt for each request, so the storefront token is read from the store
            // settings when Volley sends it.
            override fun getHeaders(): MutableMap<String, String>
            {
                val headers: MutableMap<String, String> = HashMaps.of(
                        "content-type",
                        "application/json",
                        "accepts",
                        "*/*"
                )
                // Pins the checkout API version sent with the request.
                headers["x-shopify-checkout-version"] = "2019-03-18"
                headers["X-Shopify-Storefront-Access-Token"] =
                    AppConfig.storeSettings(io.realm.m0_2.V()).storefrontToken()
                return headers
            }
        }
        queue.add(getRequest)
    }

    // Fixes GenericType's type argument to a list of delivery options as a named class.
    class DeliveryOptionListType: GenericType<ArrayList<DeliveryOption>>()

    // Lets a BooleanCallback stand where a ResultCallback is expected, keeping the success flag
    // and dropping the extra objects.
    class BooleanCallbackAdapter(private val callback: BooleanCallback): ResultCallback
    {
        override fun onResult(success: Boolean, vararg objects: Any?)
        {
            callback.onFinished(success)
        }
    }

    // Turns a successful single-query node response into stored nodes and reports the store's
    // success to the BooleanCallback.
    class ResolveAndNotifyRunnable(
            val q: graph.Batch,
            val nodes: ArrayList<Any>,
            val callback: BooleanCallback) : Runnable
    {

        override fun run()
        {
            // Precondition: q must be a Batch.Success whose data is a QueryRoot, otherwise these
            // casts throw.
            val items = ((q as graph.Batch.Success).response.data as graph.Order.QueryRoot).nodes()
            // Mapped nodes are appended to the given list, so anything already in it is stored as
            // well.
            nodes.addAll(JsonMapper.mapNodes(
                    items,
                    BelritoApplication.instance.settings))

            io.realm.m0_2.V()
            AppConfig.storeNodes(nodes,
                                        object: ResultCallback
                                        {
                                            override fun onResult(
                                                    success: Boolean,
                                                    vararg data: Any?)
                                            {
                                                callback.onFinished(success)
                                            }
                                        })
        }
    }

    // Does the same mapping and storing as ResolveAndNotifyRunnable, but for one slice of a split
    // fetch, so only one slice's store may finish the callback.
    class BatchResolveRunnable(
            val q: graph.Batch,
            val nodes: ArrayList<Any>,
            val atomicInteger: AtomicInteger,
            val numberOfBatches: Int,
            val callback: BooleanCallback) : Runnable
    {
        override fun run()
        {
            val items = ((q as graph.Batch.Success).response.data as graph.Order.QueryRoot).nodes()
            nodes.addAll(JsonMapper.mapNodes(
                    items,
                    BelritoApplication.instance.settings))
            io.realm.m0_2.V()
            AppConfig.storeNodes(nodes,
                                        object: ResultCallback
                                        {
                                            override fun onResult(
                                                    success: Boolean,
                                                    vararg data: Any?)
                                            {
                                                // The counter is only read here, never changed. With
                                                // 3 batches, a store that finishes while it reads 2
                                                // stays silent, and one that sees 3 finishes the
                                                // callback.
                                                val i = atomicInteger.get()
                                                if(i == numberOfBatches)
                                                {
                                                    callback.onFinished(success)
                                                }
                                            }
                                        })
        }
    }

    @JvmStatic
    fun queryByHandle(handle: String?, callback: ResultCallback2)
    {
        // A null handle answers at once with false and an empty string, without a query.
        if(handle == null)
        {
            callback.onResult(false, "")
            return
        }

        val q = graph.Order.query(
                AppUtils.directives(),
                { query ->
                    query.requestByHandle(handle, HandleSelector.INSTANCE)
                                                      })
        val v = BelritoApplication.instance.graphClient().queryGraph(q)
        v.enqueue(HandleCallback(q, callback))
    }

    @JvmStatic
    fun queryOrderById(id: IdWrapper?, callback: ResultCallback2)
    {

        // The id, which may be null, is passed to OrderQuery as is.
        val q = graph.Order.query(
                AppUtils.directives(), OrderQuery(id))

        val v = BelritoApplication.instance.graphClient().queryGraph(q)

        v.enqueue(OrderCallback(
                q, callback))

    }
}
