package app.listeners2;

/**
 * The customerAccessTokenCreate mutation for an email and password, selecting the token with its
 * expiry and the customer user errors.
 */
public final class CustomerAccessTokenCreateQuery implements aa.o_2.w7_2 {
    public final String email;
    public final String password;

    public CustomerAccessTokenCreateQuery(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public void e(aa.o_2.v7_2 builder) {
        builder.b("customerAccessTokenCreate");
        builder.a.append("(input:{email:");
        da.g_2.a(builder.a, email);
        builder.a.append(",password:");
        da.g_2.a(builder.a, password);
        builder.a.append("})");
        builder.a.append("{customerAccessToken{accessToken,expiresAt},customerUserErrors{code,field,message}}");
    }
}
