// Stands in for the storefront SDK's response objects under the name the handlers use: every object
// of the answer is one, and its getters read the answer's fields by name.
package app.util.builder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import aa.o_2;

public class LineItemFields extends ResponseNode {
    public final HashMap<String, Object> localData = h;
    public final HashMap<String, Object> values = h;

    public String getKey(String field) {
        return g(field);
    }

    public String fieldKey(String field) {
        return g(field);
    }

    public NodeId getId() {
        return (NodeId) get("id");
    }

    public String getTitle() {
        return (String) get("title");
    }

    public String getName() {
        return (String) get("name");
    }

    public String getMessage() {
        return (String) get("message");
    }

    public String getCursor() {
        return (String) get("cursor");
    }

    public LineItemFields getNode() {
        return (LineItemFields) get("node");
    }

    public List getNodes() {
        return (List) get("nodes");
    }

    public List getItems() {
        return (List) get("edges");
    }

    public o_2.p8_2 getPaging() {
        return (o_2.p8_2) get("pageInfo");
    }

    public boolean hasMore() {
        return (Boolean) get("hasNextPage");
    }

    public LineItemFields getProducts() {
        return (LineItemFields) get("products");
    }

    public LineItemFields getCollection() {
        return (LineItemFields) get("collection");
    }

    public LineItemFields getBlog() {
        return (LineItemFields) get("blog");
    }

    public LineItemFields getAuthor() {
        return (LineItemFields) get("author");
    }

    public String getContent() {
        return (String) get("content");
    }

    public String getPublishedAt() {
        return get("publishedAt") == null ? null : get("publishedAt").toString();
    }

    public List<String> getTags() {
        return (List<String>) get("tags");
    }

    public o_2.q3_2 getCustomer() {
        return (o_2.q3_2) get("customer");
    }

    public String getFirstName() {
        return (String) get("firstName");
    }

    public String getLastName() {
        return (String) get("lastName");
    }

    public String getEmail() {
        return (String) get("email");
    }

    public String getPhone() {
        return (String) get("phone");
    }

    public String getAddress1() {
        return (String) get("address1");
    }

    public String getAddress2() {
        return (String) get("address2");
    }

    public String getCity() {
        return (String) get("city");
    }

    public String getCompany() {
        return (String) get("company");
    }

    public String getCountry() {
        return (String) get("country");
    }

    public String getProvince() {
        return (String) get("province");
    }

    public String getZip() {
        return (String) get("zip");
    }

    public LineItemFields getLocalization() {
        return (LineItemFields) get("localization");
    }

    public List getAvailableCountries() {
        return (List) get("availableCountries");
    }

    public String getAccessToken() {
        return (String) get("accessToken");
    }

    public List getCustomerUserErrors() {
        return (List) get("customerUserErrors");
    }

    public o_2.l1_2 getCheckout() {
        return (o_2.l1_2) get("checkout");
    }

    public app.graphql.Order.GiftCardPayload getEmailUpdate() {
        return (app.graphql.Order.GiftCardPayload) get("checkoutEmailUpdateV2");
    }

    public app.graphql.Order.GiftCardPayload getGiftCardAppendPayload() {
        return (app.graphql.Order.GiftCardPayload) get("checkoutGiftCardsAppend");
    }

    public app.graphql.Order.GiftCardPayload getGiftCardRemovePayload() {
        return (app.graphql.Order.GiftCardPayload) get("checkoutGiftCardRemoveV2");
    }

    public List getAppliedGiftCards() {
        return (List) get("appliedGiftCards");
    }

    public o_2.MoneyV2 getPaymentDue() {
        return (o_2.MoneyV2) get("paymentDue");
    }

    public void setPaymentDue(o_2.MoneyV2 value) {
        h.put(g("paymentDue"), value);
    }

    public o_2.MoneyV2 getTotalPrice() {
        return (o_2.MoneyV2) get("totalPrice");
    }

    public void setTotalPrice(o_2.MoneyV2 value) {
        h.put(g("totalPrice"), value);
    }

    public void setShippingAddress(LineItemFields address) {
        h.put(g("shippingAddress"), address);
    }

    public BigDecimal getAmount() {
        return (BigDecimal) get("amount");
    }

    public String getCurrency() {
        return (String) get("currencyCode");
    }

    public Object getField(String field) {
        return get(field);
    }

    public String getDisplayName() {
        return (String) get("displayName");
    }

    /** A variant's price fields, which are fields of the variant itself. */
    public o_2.ob_2 getPriceInfo() {
        return (o_2.ob_2) this;
    }

    public LineItemFields getVariant() {
        return (LineItemFields) get("variant");
    }

    public LineItemFields getProduct() {
        return (LineItemFields) get("product");
    }
}
