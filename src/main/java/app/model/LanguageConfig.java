package app.model;

import io.realm.w0_2;

/**
 * The language codes the app offers.
 */
public class LanguageConfig {
    public w0_2<RealmString> a;
}
