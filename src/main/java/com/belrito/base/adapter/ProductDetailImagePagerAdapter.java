/*
 * Builds one ViewPager page per Media entry. Each page inflates a layout holding both an image and
 * a player view and hides whichever it doesn't need. A video page gets a new w_2 set on its
 * PlayerView and added to players, which pausePlayers walks. An image page loads its URL with
 * Glide, and a tap opens the photo viewer on every media URL at that page's position.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.belrito.base.R;
import com.belrito.base.activity.Theme2ShowPhotoActivity;
import com.belrito.base.model.Media;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;

import java.util.ArrayList;
import java.util.List;

import io.realm.w0_2;

/**
 * The product's pictures and videos, one page each; a video page gets a player, kept so that the
 * screen can pause and release it.
 */
public class ProductDetailImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final w0_2<Media> mediaList;
    /**
     * Gets one entry each time a video page is instantiated, in that order; destroyItem does not
     * touch it.
     */
    public final List<w_2> players = new ArrayList<>();

    public ProductDetailImagePagerAdapter(Context context, w0_2<Media> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is keyed by its own view, since instantiateItem returns the view it adds to the
        // container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Media media = mediaList.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_product_media, container, false);
        ImageView image = page.findViewById(R.id.media_image);
        PlayerView playerView = page.findViewById(R.id.video_player);
        if (media.isVideo()) {
            w_2 player = new w_2();
            players.add(player);
            playerView.setPlayer(player);
            image.setVisibility(View.GONE);
        } else {
            playerView.setVisibility(View.GONE);
            Glide.with(context).load(media.getUrl()).into(image);
            // Captures this page's position, so the viewer opens on the tapped picture.
            image.setOnClickListener(view -> openPhotos(position));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes only the view; nothing else is released here.
        container.removeView((View) object);
    }

    /** Opens the photo viewer at the page; the screen jumps to the page it closes on. */
    public void openPhotos(int position) {
        // Takes the URL of every entry, videos included, so pager positions and viewer positions
        // match. With pages [video, image], a tap on the image passes position 1, and entry 1 of
        // the list is that image's URL.
        ArrayList<String> images = new ArrayList<>();
        for (Media media : mediaList) {
            images.add(media.getUrl());
        }
        // context must be an Activity, because the viewer is started for a result with request
        // code 1 on it.
        Intent intent = new Intent(context, Theme2ShowPhotoActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("position", position);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    public void pausePlayers() {
        // Pauses every player created so far; none are removed or released here.
        for (w_2 player : players) {
            player.pause();
        }
    }
}
