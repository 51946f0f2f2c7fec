/*
 * Applies the outcome of a language-list fetch, then translates menus either way. On success it
 * stores the list on the application singleton and sets the entry that matches the device locale
 * as the app language. It then sets the language-changed flag by comparing that choice with the
 * stored config's language. On failure the flag is set to false. A legacy-locale feature flag
 * picks the matching rule.
 */
package app.listeners2;

import android.text.TextUtils;

import com.belrito.BelritoApplication;

import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.model.FeatureFlags;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LanguageSettingsRunnable implements Runnable {
  public final AppBootstrap store;
  public final boolean success;
  public final Object[] args;
  public final List languages;
  public final InitialDataConfigDto config;

  public LanguageSettingsRunnable(
      AppBootstrap store,
      boolean success,
      Object[] args,
      List languages,
      InitialDataConfigDto config) {
    this.store = store;
    this.success = success;
    this.args = args;
    this.languages = languages;
    this.config = config;
  }

  @Override
  public final void run() {
    AppBootstrap store = this.store;
    boolean success = this.success;
    Object[] args = this.args;
    List languages = this.languages;
    InitialDataConfigDto config = this.config;
    // Throws NullPointerException before any state changes if no bootstrap was given.
    Objects.requireNonNull(store);
    if (success) {
      // On success args[0] must be an ArrayList of language code strings; otherwise this cast or
      // the loop's cast throws.
      ArrayList languageList = (ArrayList) args[0];
      BelritoApplication.instance.languages = languageList;
      // Stays empty when no entry matches, which forces the changed flag to false below.
      String defaultLanguage = "";
      if (FeatureFlags.isLegacyLocale()) {
        // No loop breaks early, so every entry is checked and the last match wins; setLanguage may
        // run more than once.
        for (String language : (ArrayList<String>) languageList) {
          // Legacy mode compares the part before the dash. With device language en, the entry
          // en-GB sets en.
          if (language.contains("-")
              && language.split("-")[0].equals(AppUtils.getLocale().getLanguage())) {
            AppConfig.setLanguage(language.split("-")[0]);
            defaultLanguage = language.split("-")[0];
          } else if (language.equals(AppUtils.getLocale().getLanguage())) {
            AppConfig.setLanguage(language);
            defaultLanguage = language;
          }
        }
      } else {
        for (String language : (ArrayList<String>) languageList) {
          // On a zh-TW device the entry tw is chosen. An entry zh also matches through the plain
          // comparison, so whichever of tw and zh comes later in the list wins.
          if (AppUtils.getLocale().getLanguage().equals("zh")
              && AppUtils.getLocale().getCountry().toLowerCase().equals("tw")
              && language.equals("tw")) {
            AppConfig.setLanguage("tw");
            defaultLanguage = language;
          } else if (language.equals(AppUtils.getLocale().getLanguage())) {
            AppConfig.setLanguage(language);
            defaultLanguage = language;
          }
        }
      }

      // True only when a language was picked, the stored config has one, and the two differ.
      // Stored en with picked fr gives true; stored fr with picked fr gives false.
      AppConfig.setLanguageChanged(
          !TextUtils.isEmpty(defaultLanguage)
              && AppConfig.loadConfig(io.realm.m0_2.V()).getLanguage() != null
              && !AppConfig.loadConfig(io.realm.m0_2.V())
                  .getLanguage()
                  .equals(defaultLanguage));
    } else {
      AppConfig.setLanguageChanged(Boolean.FALSE);
    }

    // Runs on both branches, after the changed flag has been set.
    store.translateMenus(languages, config);
  }
}
