/*
 * Reports an almost endless count and maps each position back onto the banner list, so a gallery
 * can keep moving forward without reaching an end. Each row is an ImageView that fills the gallery
 * and is loaded with its banner's image URL.
 */
package com.common.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.common.entity.BannerEntity;
import com.common.widget.photo.ImageLoad;

import java.util.List;

/**
 * The banners' images for an AutoGallery. The gallery runs without end: position p shows banner
 * p % size.
 */
public class BannerAdapter extends ContentAdapter {
    private final List<BannerEntity> list;

    public BannerAdapter(List<BannerEntity> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list reports no rows, so getView never takes a modulo by zero.
        return list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With three banners, position 7 shows banner 7 % 3 = 1.
        ImageLoad.displayImage(parent.getContext(), list.get(position % list.size()).getImage(), imageView, ImageLoad.Type.Server);
        return imageView;
    }
}
