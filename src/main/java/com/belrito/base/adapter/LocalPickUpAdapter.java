/*
 * Shows pick-up locations as radio-button rows. The checked state is not kept here: each bind
 * reads it from AppUtils' selected pickup handle, and a tap writes the new choice there and
 * redraws every row so the old choice unchecks.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;

import java.util.List;

import app.checkout.AppUtils;
import app.model.PickupLocation;

/**
 * The pick-up locations the address screen offers: one row each, the chosen one checked; a row
 * tapped becomes the chosen location.
 */
public class LocalPickUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports no rows.
     */
    public List<PickupLocation> pickupLocations;

    public LocalPickUpAdapter(List<PickupLocation> pickupLocations) {
        this.pickupLocations = pickupLocations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pickup_location, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PickupLocation location = pickupLocations.get(position);
        // The root view of item_pickup_location must be a RadioButton, or this cast fails.
        RadioButton row = (RadioButton) holder.itemView;
        row.setText(location.getTitle());
        // Compares handles rather than objects, so a row is checked even when the stored selection
        // is a different instance with the same handle.
        row.setChecked(location.getHandle().equals(AppUtils.getSelectedPickupHandle()));
        row.setOnClickListener(v -> {
            AppUtils.setSelectedPickup(location);
            // The whole list is redrawn because the position of the row that was checked before is
            // not known here.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return pickupLocations == null ? 0 : pickupLocations.size();
    }
}
