/*
 * Checks and sends a product review from a form shown over the reviews list. sendReview checks
 * every field, builds a CreateProductReviewRequest with trimmed text and a whole-star rating, and
 * starts the asynchronous create call behind a progress dialog that cannot be cancelled.
 * onReviewSent takes an outcome: on failure it alerts and keeps the entries, on success it hides
 * and clears the form.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import java.util.UUID;

import app.callbacks4.ReviewDialogCallback;
import app.checkout.AlertDialogHelper;
import app.listeners2.ProductReviewCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.CreateProductReviewRequest;

/**
 * The form to write a review of the product in the "productId" extra: stars, name, email, title and
 * text, all required. The reviews list shows it over its list.
 */
public class CommonCreateReviewListActivity extends BelritoBaseActivity {
    public String productId;
    public View overlayView;
    public View formView;
    /** How long the form's show and hide animations take, in milliseconds. */
    public long animationDuration = 300L;
    public RatingBar ratingInput;
    public EditText nameInput;
    public EditText emailInput;
    public EditText titleInput;
    public EditText contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        productId = getIntent().getStringExtra("productId");
        overlayView = findViewById(R.id.reviewOverlay);
        formView = findViewById(R.id.reviewForm);
        ratingInput = findViewById(R.id.reviewFormRb);
        nameInput = findViewById(R.id.reviewFormName);
        emailInput = findViewById(R.id.reviewFormEmail);
        titleInput = findViewById(R.id.reviewFormTitle);
        contentInput = findViewById(R.id.reviewFormContent);
        overlayView.setOnClickListener(view -> hideForm());
        findViewById(R.id.reviewFormSend).setOnClickListener(view -> sendReview());
    }

    public void hideForm() {
        overlayView.setVisibility(View.GONE);
        formView.setVisibility(View.GONE);
    }

    /** Sends the form's review, or marks its empty fields and sends nothing. */
    public void sendReview() {
        // Stays true only if every check passes; the loop does not stop at the first empty field,
        // so each empty one gets its own error mark.
        boolean complete = true;
        for (EditText input : new EditText[] {nameInput, emailInput, titleInput, contentInput}) {
            // Trimmed first, so a field holding only spaces counts as empty.
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                input.setError(getString(R.string.review_required));
                complete = false;
            }
        }
        // A rating of zero stars blocks the send and shows an alert, on top of any field errors.
        if (ratingInput.getRating() < 1) {
            new AlertDialogHelper(this).showAlert(getString(R.string.review_rating_required), getString(R.string.review_ok), null, true);
            complete = false;
        }
        if (!complete) {
            return;
        }
        CreateProductReviewRequest request = new CreateProductReviewRequest();
        request.setProductId(productId);
        // The bar's float rating is rounded to whole stars: 3.5 becomes 4, 4.4 becomes 4.
        request.setRating(Math.round(ratingInput.getRating()));
        request.setName(nameInput.getText().toString().trim());
        request.setEmail(emailInput.getText().toString().trim());
        request.setTitle(titleInput.getText().toString().trim());
        request.setContent(contentInput.getText().toString().trim());
        // Not cancelable, so the form cannot be touched until this dialog is dismissed; the
        // callback below is handed it.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.review_sending).setCancelable(false).show();
        BelritoApplication application = BelritoApplication.instance;
        ReviewDialogCallback callback = new ReviewDialogCallback(this, dialog);
        try {
            // The shared API client gets the application's token before each request is made.
            application.apiClient.setApiToken(application.s);
            new IntegrationEndpointsApi(application.apiClient).createProductReviewAsync(request,
                    new ProductReviewCallback(request, UUID.randomUUID().toString(), callback, productId));
        } catch (ApiException e) {
            // A synchronous failure to start the call goes through the same callback as a failed
            // answer.
            callback.onResult(false);
        }
    }

    /** After the answer to a sent review: a sent review closes and empties the form. */
    public void onReviewSent(boolean success) {
        // On failure the entries are left as typed, so the user can send again without retyping.
        if (!success) {
            new AlertDialogHelper(this).showAlert(getString(R.string.review_send_failed), getString(R.string.review_ok), null, true);
            return;
        }
        hideForm();
        // Resetting the stars to zero means the next review needs a fresh rating before it can be
        // sent.
        ratingInput.setRating(0);
        for (EditText input : new EditText[] {nameInput, emailInput, titleInput, contentInput}) {
            input.setText("");
        }
    }
}
