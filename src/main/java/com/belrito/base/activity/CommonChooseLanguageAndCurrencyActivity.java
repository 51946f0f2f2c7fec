package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import app.callbacks4.DialogResultCallback;
import app.checkout.AppConfig;
import app.checkout.JsonHeaderRequest;
import app.checkout.LanguageListCallback;
import app.checkout.WeglotTranslator;
import app.listeners2.ListQueryCallback;
import io.realm.m0_2;

/**
 * Lets the user choose the app's language. The store's languages come from the translation
 * service's project settings (source language first) when the app has none yet; the choice is kept
 * and the screen finishes with RESULT_OK so that its caller shows the texts again.
 */
public class CommonChooseLanguageAndCurrencyActivity extends BelritoBaseActivity {
    public ListView languageList;
    public final List<String> languages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        findViewById(R.id.languageBack).setOnClickListener(view -> onBackPressed());
        languageList = findViewById(R.id.languageList);
        languageList.setOnItemClickListener((parent, view, position, id) -> choose(languages.get(position)));
        if (BelritoApplication.instance.languages != null && !BelritoApplication.instance.languages.isEmpty()) {
            showLanguages(BelritoApplication.instance.languages);
        } else if (!TextUtils.isEmpty(WeglotTranslator.getSettingsUrl())) {
            AlertDialog dialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).show();
            LanguageListCallback callback = new LanguageListCallback(new DialogResultCallback(this, dialog, 0));
            WeglotTranslator.getRequestQueue().add(new JsonHeaderRequest(0, WeglotTranslator.getSettingsUrl(), null,
                    new ListQueryCallback(callback), error -> callback.onResult(false)));
        }
    }

    public void showLanguages(List<String> list) {
        languages.clear();
        languages.addAll(list);
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, languages));
    }

    /** Keeps the language, noting whether it changed, and goes back to the caller. */
    public void choose(String language) {
        String previous = AppConfig.loadConfig(m0_2.V()).getLanguage();
        AppConfig.setLanguage(language);
        AppConfig.setLanguageChanged(!language.equals(previous));
        setResult(RESULT_OK);
        finish();
    }
}
