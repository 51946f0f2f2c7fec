// Stand-in for the visit tracker SDK's helper, called through its internals: `a` is the base
// parameters it was given.
package xf;

public class e_2 {
    public final vf.c_2 a;

    public e_2(vf.c_2 base) {
        a = base;
    }
}
