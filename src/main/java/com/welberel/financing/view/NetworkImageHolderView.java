/*
 * Banner holder: the first a creates one ImageView that stretches to fill with FIT_XY, and the
 * second loads the page's URL string into it with Glide.
 */
package com.welberel.financing.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * A banner page showing the image at the page's URL.
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View a(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void a(Context context, int position, String data) {
        // Loads into the imageView field, so the first a must already have run on this instance.
        Glide.with(context).load(data).into(imageView);
    }
}
