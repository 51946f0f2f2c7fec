package app.listeners2;

/**
 * The customerUpdate mutation that renames the customer of an access token, selecting the
 * customer's fields and the customer user errors.
 */
public final class CustomerUpdateQuery implements aa.o_2.w7_2 {
    public final String accessToken;
    public final String firstName;
    public final String lastName;

    public CustomerUpdateQuery(String accessToken, String firstName, String lastName) {
        this.accessToken = accessToken;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void e(aa.o_2.v7_2 builder) {
        builder.b("customerUpdate");
        builder.a.append("(customerAccessToken:");
        da.g_2.a(builder.a, accessToken);
        builder.a.append(",customer:{firstName:");
        da.g_2.a(builder.a, firstName);
        builder.a.append(",lastName:");
        da.g_2.a(builder.a, lastName);
        builder.a.append("})");
        builder.a.append("{customer{id,firstName,lastName,email,phone},customerUserErrors{code,field,message}}");
    }
}
