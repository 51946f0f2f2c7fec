// Stand-in for the same HTTP SDK's shared instance (see p.u1_2), holding its request settings.
package p;

public final class l_2 {
    private static final l_2 instance = new l_2();

    public final u1_2 b = new u1_2();

    public static l_2 b() {
        return instance;
    }
}
