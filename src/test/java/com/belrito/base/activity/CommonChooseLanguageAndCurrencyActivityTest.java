package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belrito.BelritoApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.checkout.AppConfig;
import app.checkout.ServiceAddresses;
import io.realm.m0_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The language screen lists the translation project's languages, source first, and keeps the choice. */
@RunWith(RobolectricTestRunner.class)
public class CommonChooseLanguageAndCurrencyActivityTest {
    private HttpServer settingsServer;

    @After
    public void tearDown() throws Exception {
        ServiceAddresses.replacement = null;
        settingsServer.stop(0);
        com.belrito.StartApp.forget();
    }

    @Test
    public void theProjectsLanguagesAreListedAndTheChosenOneIsKept() throws Exception {
        settingsServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        settingsServer.createContext("/projects-settings/test.json", exchange -> {
            byte[] body = "{\"language_from\":\"en\",\"languages\":[{\"language_to\":\"fr\"},{\"language_to\":\"en\"},{\"language_to\":\"fr\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        settingsServer.start();
        ServiceAddresses.replacement = "http://127.0.0.1:" + settingsServer.getAddress().getPort();
        // The store's translation service is Weglot, with its project's key.
        com.belrito.StartApp.startUp();
        BelritoApplication.instance.languages = null;

        CommonChooseLanguageAndCurrencyActivity screen =
                Robolectric.buildActivity(CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 10_000;
        while (screen.languages.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("en", "fr"), screen.languages);

        shadowOf(screen.languageList).performItemClick(1);
        assertEquals("fr", AppConfig.loadConfig(m0_2.V()).getLanguage());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
