/*
 * Shows ProductReview rows and sends helpful votes. A tap on the vote text disables it at once and
 * calls vote. vote builds a VoteReviewRequest with the review id, sets the application's token on
 * its shared API client and posts the request asynchronously. The outcome reaches a
 * ReviewResultCallback, which holds this adapter and the review, through a ReviewVoteCallback.
 * Whether a row's vote button starts enabled comes from the static reviewIds set, which every
 * instance shares.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;

import java.util.ArrayList;
import java.util.HashSet;

import app.listeners.ReviewResultCallback;
import app.listeners2.ResultCallback;
import app.listeners2.ReviewVoteCallback;
import io.swagger.client.ApiException;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReview;
import io.swagger.client.model.VoteReviewRequest;

/**
 * A product's reviews: author, date, stars, title, text and the helpful button with its votes. A
 * review voted for once in this run can't be voted for again.
 */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewHolder> {

    /** The reviews voted for in this run, in every list. */
    public static final HashSet<String> reviewIds = new HashSet<>();

    public final Context context;
    /**
     * Starts empty; callers fill it and notify the adapter.
     */
    public final ArrayList<ProductReview> reviews = new ArrayList<>();

    public ReviewListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewHolder(LayoutInflater.from(context).inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        ProductReview review = reviews.get(position);
        holder.nameText.setText(review.getName());
        String date = review.getCreateDate();
        // Keeps only the first ten characters of a longer value, so a 25-character timestamp shows
        // characters 0 to 9. A null value, or one of ten characters or fewer, is shown unchanged.
        holder.dateText.setText(date != null && date.length() > 10 ? date.substring(0, 10) : date);
        // A missing rating shows zero stars instead of failing on unboxing; the vote count on the
        // next line is handled the same way.
        holder.ratingBar.setRating(review.getRating() == null ? 0 : review.getRating());
        holder.titleText.setText(review.getTitle());
        holder.contentText.setText(review.getContent());
        // The vote count is the format argument of R.string.review_helpful.
        holder.voteText.setText(context.getString(R.string.review_helpful, review.getVotes() == null ? 0 : review.getVotes()));
        // reviewIds is static, so the button stays disabled for that review in every list and on
        // every rebind.
        holder.voteText.setEnabled(!reviewIds.contains(review.getId()));
        holder.voteText.setOnClickListener(view -> {
            // Disabled before the request starts, so a second tap can't send a second vote for
            // this row.
            view.setEnabled(false);
            vote(review);
        });
    }

    /** Counts a helpful vote for the review with the backend; the count goes up once it is taken. */
    public void vote(ProductReview review) {
        // Uses the application's single shared apiClient; its token is set again before each call.
        BelritoApplication application = BelritoApplication.instance;
        VoteReviewRequest request = new VoteReviewRequest();
        request.setReviewId(review.getId());
        ResultCallback callback = new ReviewResultCallback(this, review, false);
        try {
            application.apiClient.setApiToken(application.s);
            // Returns before the result arrives; the outcome comes later through the callbacks.
            new IntegrationEndpointsApi(application.apiClient).voteUpProductReviewAsync(request,
                    new ReviewVoteCallback(request, review.getId(), callback));
        } catch (ApiException e) {
            // An ApiException thrown while starting the call goes to the same callback as a failed
            // result, so failures are handled in one place.
            callback.onResult(false);
        }
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public static class ReviewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView dateText;
        public final RatingBar ratingBar;
        public final TextView titleText;
        public final TextView contentText;
        public final TextView voteText;

        public ReviewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.reviewNameTv);
            dateText = itemView.findViewById(R.id.reviewDateTv);
            ratingBar = itemView.findViewById(R.id.reviewRb);
            titleText = itemView.findViewById(R.id.reviewTitleTv);
            contentText = itemView.findViewById(R.id.reviewContentTv);
            voteText = itemView.findViewById(R.id.reviewVoteTv);
        }
    }
}
