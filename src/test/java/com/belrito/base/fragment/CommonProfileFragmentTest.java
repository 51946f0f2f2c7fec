package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;

import com.belrito.BelritoApplication;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.checkout.AppConfig;
import app.checkout.AppUtils;
import io.realm.m0_2;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.AuthenticationEndpointsApi;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

@RunWith(RobolectricTestRunner.class)
public class CommonProfileFragmentTest {

    @Test
    public void deletingTheAccountSignsTheCustomerOut() throws Exception {
        BelritoApplication.instance.apiToken = backendToken();
        AppUtils.saveCustomer("gid://shopify/Customer/501", "Ayse", "Yilmaz", "ayse@example.com", null);
        BelritoApplication.instance.setLoggedIn(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonProfileFragment fragment = new CommonProfileFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("ayse@example.com", fragment.emailText.getText().toString());

        fragment.deleteAccountButton.performClick();
        for (int i = 0; i < 100 && AppConfig.getCurrentUser(m0_2.V()) != null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNull(AppConfig.getCurrentUser(m0_2.V()));
        assertFalse(BelritoApplication.instance.customerLoggedIn);
        assertEquals("", fragment.emailText.getText().toString());
    }

    private static String backendToken() throws Exception {
        AuthenticateDto request = new AuthenticateDto();
        request.setUrl("https://belrito.myshopify.com");
        request.setEnvironment(AuthenticateDto.EnvironmentEnum.LIVE);
        request.setAppId("belrito-app");
        CompletableFuture<AuthenticateResponseDto> answer = new CompletableFuture<>();
        new AuthenticationEndpointsApi(BelritoApplication.instance.u).b(request, new ApiCallback<AuthenticateResponseDto>() {
            @Override
            public void onSuccess(AuthenticateResponseDto result, int statusCode, Map<String, List<String>> responseHeaders) {
                answer.complete(result);
            }

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                answer.completeExceptionally(e);
            }
        });
        return answer.get(5, TimeUnit.SECONDS).b();
    }
}
