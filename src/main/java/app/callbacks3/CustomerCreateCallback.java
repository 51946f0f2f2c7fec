/*
 * Builds Shopify customer GraphQL text and handles sign-up results, with one untyped object read
 * as a different type in each role. A String drives a lookup query. A CustomerCreateInput drives
 * the customerCreate mutation. An event time is forwarded to an AnalyticsListener through h0. A
 * CommonSignUpActivity receives the result on its UI thread. The mutation writes the input object
 * inline into the shared builder, with email and password always present and the other fields
 * added only when marked defined.
 */
package app.callbacks3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.belrito.base.activity.CommonSignUpActivity;

import definitions.QueryDefinitions;
import graphql.ShopSchema;
import app.listeners2.ResultCallback2;
import playerevents.ListenerRegistry;
import querybuilder.QueryStrings;
import tasks.SignUpResultTask;
import text.QueryText;

public final class CustomerCreateCallback implements ListenerRegistry.Event, ResultCallback2,
        ShopSchema.QueryDefinition, ShopSchema.MutationDefinition {
    public final Object first;

    public CustomerCreateCallback(Object first) {
        this.first = first;
    }

    @Override
    public final void define(ShopSchema.RootQuery query) {
        // The whole query is delegated to lookup with the String in first and the default field
        // set.
        query.lookup((String) this.first, QueryDefinitions.DEFAULT_FIELDS);
    }

    @Override
    public final void define(ShopSchema.Mutation mutation) {
        ShopSchema.CustomerCreateInput input = (ShopSchema.CustomerCreateInput) this.first;
        mutation.startField("customerCreate");
        mutation.builder.append("(input:");
        // builder aliases mutation.builder, so the input object is written inline between the
        // argument parentheses.
        StringBuilder builder = mutation.builder;
        builder.append('{');
        builder.append("email:");
        // The email is appended through QueryText.appendQuotedThen together with the comma and the
        // password label, and the password follows. Neither checks a defined flag, so both are
        // written every time.
        QueryText.appendQuotedThen(input.email, builder, ",", "password:");
        // A null password fails here at toString() after part of the mutation has been written.
        QueryStrings.appendQuoted(builder, input.password.toString());
        // Optional fields are written only when defined is set. A defined field whose value is
        // null is written as the literal null, so a caller can send an explicit null instead of
        // leaving the field out; a defined lastName of null, for example, yields ,lastName:null.
        if (input.firstName.defined) {
            builder.append(",");
            builder.append("firstName:");
            Object value = input.firstName.value;
            if (value != null) {
                QueryStrings.appendQuoted(builder, (String) value);
            } else {
                builder.append("null");
            }
        }
        if (input.lastName.defined) {
            builder.append(",");
            builder.append("lastName:");
            Object value = input.lastName.value;
            if (value != null) {
                QueryStrings.appendQuoted(builder, (String) value);
            } else {
                builder.append("null");
            }
        }
        if (input.phone.defined) {
            builder.append(",");
            builder.append("phone:");
            Object value = input.phone.value;
            if (value != null) {
                QueryStrings.appendQuoted(builder, (String) value);
            } else {
                builder.append("null");
            }
        }
        if (input.acceptsMarketing.defined) {
            builder.append(",");
            builder.append("acceptsMarketing:");
            Object value = input.acceptsMarketing.value;
            if (value != null) {
                // StringBuilder.append(Object) writes the value unquoted, so a Boolean true
                // becomes the text true rather than a quoted string.
                builder.append(value);
            } else {
                builder.append("null");
            }
        }
        // Closes the input object; the next append closes the argument list.
        builder.append('}');
        mutation.builder.append(')');
        mutation.builder.append('{');
        mutation.builder.append("customer");
        mutation.builder.append('{');
        ShopSchema.CustomerQuery customerQuery = new ShopSchema.CustomerQuery(mutation.builder);
        // The customer selection asks for id and the four names passed to j_2.c.
        customerQuery.startField("id");
        androidx.constraintlayout.core.state.j_2.c(customerQuery, "email", "firstName", "lastName", "acceptsMarketing");
        mutation.builder.append('}');
        mutation.builder.append(',');
        mutation.builder.append("customerUserErrors");
        mutation.builder.append('{');
        // customerUserErrors selects code, field and message, and the final brace closes the
        // mutation's selection.
        androidx.constraintlayout.core.state.p_2.a(mutation.builder, "code", ',', "field", ',');
        mutation.builder.append("message").append('}');
        mutation.builder.append('}');
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).h0((AnalyticsListener.a_2) this.first);
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonSignUpActivity activity = (CommonSignUpActivity) this.first;
        // Only the success flag reaches SignUpResultTask, and the results array is not passed on.
        activity.runOnUiThread(new SignUpResultTask(activity, success));
    }
}
