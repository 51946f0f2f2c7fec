/*
 * Handles the customer query result. When a customer is present, its id value, first and last
 * name, email and phone are saved through AppUtils.saveCustomer. Otherwise the response is logged
 * through CheckoutErrorReporterKt under getAndUpdateCustomerInfo.
 */
package app.listeners2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.checkout.AppUtils;
import app.graphql.Order;
import app.graphql.Result;
import app.util.builder.LineItemFields;

public final class CustomerInfoUpdateCallback implements Function1 {
    public final Order.QueryBuilder requestInfo;

    public CustomerInfoUpdateCallback(Order.QueryBuilder requestInfo) {
        this.requestInfo = requestInfo;
    }

    @Override
    public Object invoke(Object response) {
        Order.QueryBuilder requestInfo = this.requestInfo;
        Result result = (Result) response;
        if (result instanceof Result.Success) {
            Result.Success apiResponse = (Result.Success) result;
            LineItemFields data = apiResponse.payload.data;
            // A Success with null data or no customer counts as invalid and is only logged. In
            // that case nothing is saved and the stored customer is left as it was.
            if (data != null && ((Order.QueryRoot) data).getCustomer() != null) {
                Order.Customer customer = ((Order.QueryRoot) apiResponse.payload.data).getCustomer();
                AppUtils.saveCustomer(customer.getId().value, customer.getFirstName(), customer.getLastName(), customer.getEmail(), customer.getPhone());
            } else {
                CheckoutErrorReporterKt.reportInvalidResponse(requestInfo, result, "Shopify", "getAndUpdateCustomerInfo", null);
            }
        } else {
            CheckoutErrorReporterKt.reportInvalidResponse(requestInfo, result, "Shopify", "getAndUpdateCustomerInfo", null);
        }
        // Only Unit is returned and no caller is told the outcome, so a failure shows only in the
        // error report.
        return Unit.INSTANCE;
    }
}
