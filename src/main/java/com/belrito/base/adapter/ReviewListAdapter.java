package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;

import java.util.ArrayList;
import java.util.HashSet;

import io.swagger.client.model.ProductReview;

/**
 * A product's reviews: author, date, stars, title, text and the helpful button with its votes. A
 * review voted for once in this run can't be voted for again.
 */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewHolder> {

    /** The reviews voted for in this run, in every list. */
    public static final HashSet<String> reviewIds = new HashSet<>();

    public final Context context;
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
        holder.dateText.setText(date != null && date.length() > 10 ? date.substring(0, 10) : date);
        holder.ratingBar.setRating(review.getRating() == null ? 0 : review.getRating());
        holder.titleText.setText(review.getTitle());
        holder.contentText.setText(review.getContent());
        holder.voteText.setText(context.getString(R.string.review_helpful, review.getVotes() == null ? 0 : review.getVotes()));
        holder.voteText.setEnabled(!reviewIds.contains(review.getId()));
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
