package app.listeners2;

/**
 * The customerRecover mutation for an email: the storefront sends that customer a password reset
 * mail. Selects the customer user errors.
 */
public final class CustomerRecoverQuery implements aa.o_2.w7_2 {
    public final String email;

    public CustomerRecoverQuery(String email) {
        this.email = email;
    }

    @Override
    public void e(aa.o_2.v7_2 builder) {
        builder.b("customerRecover");
        builder.a.append("(email:");
        da.g_2.a(builder.a, email);
        builder.a.append(")");
        builder.a.append("{customerUserErrors{code,field,message}}");
    }
}
