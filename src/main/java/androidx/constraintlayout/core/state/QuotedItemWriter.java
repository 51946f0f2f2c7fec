package androidx.constraintlayout.core.state;

import app.graphql.ShopSchema;

/**
 * Writes a list argument's item as quoted text (ModeCallback's list argument).
 */
public final class QuotedItemWriter implements ShopSchema.ItemWriter {
    public static final QuotedItemWriter INSTANCE = new QuotedItemWriter();

    @Override
    public void write(StringBuilder text, Object item) {
        da.g_2.a(text, (String) item);
    }
}
