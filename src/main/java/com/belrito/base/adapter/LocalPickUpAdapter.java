package com.belrito.base.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.PickupLocation;

/**
 * The pick-up locations the address screen offers.
 */
public class LocalPickUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PickupLocation> pickupLocations;

    public LocalPickUpAdapter(List<PickupLocation> pickupLocations) {
        this.pickupLocations = pickupLocations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TODO [address] the pick-up location row
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TODO [address] the pick-up location row
        ((TextView) holder.itemView).setText(pickupLocations.get(position).getHandle());
    }

    @Override
    public int getItemCount() {
        return pickupLocations == null ? 0 : pickupLocations.size();
    }
}
