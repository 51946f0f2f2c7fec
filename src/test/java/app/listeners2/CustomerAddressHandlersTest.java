/*
 * Updates a saved address's city and then deletes the address twice through the storefront
 * replacement. It checks what each handler passes on: the updated address, then the deleted id,
 * then the storefront's error message.
 */
package app.listeners2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import aa.o_2;

@RunWith(RobolectricTestRunner.class)
public class CustomerAddressHandlersTest {
    private final StorefrontCalls storefront = new StorefrontCalls();

    @Test
    public void anUpdatedAddressIsPassedOnAndADeletedOneCannotBeDeletedAgain() throws Exception {
        String token = storefront.login();
        String id = "gid://shopify/MailingAddress/8002";
        List<Object[]> results = new ArrayList<>();
        // Records the flag and the first data item, or null when there is none; entries go in call
        // order: update, first delete, second delete.
        ResultCallback2 callback = (success, data) -> results.add(new Object[] {success, data.length > 0 ? data[0] : null});

        o_2.v7_2 update = mutation(token, "customerAddressUpdate", id, ",address:{city:\"Leeds\"}){customerAddress{id,city},customerUserErrors{code,field,message}}");
        new CustomerAddressUpdateHandler(update, callback).invoke(storefront.send(update));
        assertEquals("Leeds", ((o_2.f6_2) results.get(0)[1]).getCity());

        // Uses the same id both times: the first deletion succeeds with the deleted id, and the
        // second fails because the address is already gone.
        for (int i = 0; i < 2; i++) {
            o_2.v7_2 delete = mutation(token, "customerAddressDelete", id, "){deletedCustomerAddressId,customerUserErrors{code,field,message}}");
            new CustomerAddressRemoveHandler(delete, callback).invoke(storefront.send(delete));
        }
        assertArrayEquals(new Object[] {true, id}, results.get(1));
        assertArrayEquals(new Object[] {false, "Address does not exist"}, results.get(2));
    }

    /**
     * Builds a customer mutation on the given field with the token and address id as arguments;
     * rest closes the arguments and names the fields to return.
     */
    private static o_2.v7_2 mutation(String token, String field, String id, String rest) {
        return o_2.d("", mutation -> {
            mutation.b(field);
            mutation.a.append("(customerAccessToken:");
            da.g_2.a(mutation.a, token);
            mutation.a.append(",id:");
            da.g_2.a(mutation.a, id);
            mutation.a.append(rest);
        });
    }
}
