package androidx.constraintlayout.core.state;

import app.graphql.ShopSchema;

/**
 * Writes a list argument's item as quoted text (ModeCallback's list argument).
 */
public final class c_2 implements ShopSchema.ItemWriter {
    public static final c_2 i = new c_2();

    @Override
    public void write(StringBuilder text, Object item) {
        da.g_2.a(text, (String) item);
    }
}
