/*
 * Chooses between two screens from the intent's extras. Without an "articleId" it hosts the blog's
 * article list fragment over the whole content area. With one it uses the page layout and fills it
 * from the locally stored articles.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.base.R;
import com.belrito.base.fragment.CommonBlogFragment;

import app.callbacks4.DispatchRunnable;
import app.checkout.AppConfig;
import app.model.Article;
import io.realm.m0_2;

/**
 * A blog opened from a link: with the extra "handle" the blog's articles (CommonBlogFragment),
 * with "articleId" one stored article, its title and its body.
 */
public class CommonBlogActivity extends BelritoBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String articleId = getIntent().getStringExtra("articleId");
        if (articleId == null) {
            // Only on first creation: after recreation the fragment manager restores the fragment
            // itself, so adding it again would stack a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, CommonBlogFragment.newInstance(getIntent().getStringExtra("handle")))
                        .commit();
            }
            return;
        }
        setContentView(R.layout.fragment_page);
        findViewById(R.id.pageLoading).setVisibility(View.GONE);
        // Every stored article whose id matches is written, not just the first; with no match the
        // title and body stay as the layout has them.
        for (Article article : AppConfig.loadArticles(m0_2.V())) {
            if (article.getId().equals(articleId)) {
                ((TextView) findViewById(R.id.pageTitle)).setText(article.getTitle());
                new DispatchRunnable((WebView) findViewById(R.id.pageBody), new Object[]{article.getContent()}, 1).run();
            }
        }
    }
}
