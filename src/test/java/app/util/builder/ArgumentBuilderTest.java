/*
 * Checks that ArgumentBuilder writes a bracketed, comma-separated list of name: entries onto the
 * shared StringBuilder and throws on a repeated name.
 */
package app.util.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArgumentBuilderTest {

    @Test
    public void writesEachArgumentOnceAndRefusesARepeat() {
        StringBuilder query = new StringBuilder("products");
        ArgumentBuilder arguments = new ArgumentBuilder(query, true) {};
        arguments.appendArgument("first");
        // The caller writes the value between arguments; the builder adds only the names, the
        // opening bracket and the commas.
        query.append(10);
        arguments.appendArgument("after");
        // Trace: products, then (first:, then 10, then ,after:, which leaves the list open for the
        // next value.
        assertEquals("products(first:10,after:", query.toString());

        RuntimeException repeated = assertThrows(RuntimeException.class, () -> arguments.appendArgument("first"));
        assertEquals("Already specified argument first", repeated.getMessage());
    }
}
