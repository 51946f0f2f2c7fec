/*
 * Writes named-argument prefixes into a shared StringBuilder. Each name is written once, preceded
 * by an opening parenthesis or a comma and followed by a colon.
 */
package app.util.builder;

import java.util.HashSet;
import java.util.Set;

public abstract class ArgumentBuilder {
    public final StringBuilder builder;
    /**
     * Whether no argument has been appended yet.
     */
    public boolean first;

    /**
     * Records the names already written so that a repeated name can be rejected.
     */
    public final Set<String> argNames = new HashSet<>();

    public ArgumentBuilder(StringBuilder stringBuilder, boolean first) {
        this.builder = stringBuilder;
        this.first = first;
    }

    /**
     * Appends a new argument to the builder
     */
    public void appendArgument(String name) {
        // Set.add returns false for a repeated name, so a duplicate throws before anything is
        // written. Example: with first true, appending a and then b adds "(a:" and then ",b:".
        if (this.argNames.add(name)) {
            if (this.first) {
                this.first = false;
                this.builder.append('(');
            } else {
                // Passing false to the constructor makes even the first name start with a comma.
                this.builder.append(',');
            }
            this.builder.append(name);
            this.builder.append(':');
            return;
        }
        throw new RuntimeException(androidx.appcompat.view.a_2.b("Already specified argument ", name));
    }
}
