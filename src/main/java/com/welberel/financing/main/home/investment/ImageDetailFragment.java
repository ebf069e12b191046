/*
 * Shows one image full-screen inside the image pager. newInstance stores the URL in the argument
 * bundle under "url", and onCreate reads it back. onCreateView inflates the layout and wraps the
 * image view in a PhotoViewAttacher. onActivityCreated then asks Glide to load the URL into that
 * view. Keeping the URL in the arguments, rather than in a constructor, lets the framework
 * recreate the fragment with the same image.
 */
package com.welberel.financing.main.home.investment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.welberel.financing.R;
import com.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private String      imageUrl;
    private ImageView   imageView;
    PhotoViewAttacher   photoViewAttacher;
    ProgressBar         progressBar;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without arguments, the URL stays null.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView)v.findViewById(R.id.image);
        photoViewAttacher = new PhotoViewAttacher(imageView);
        // A single tap on the photo closes the whole hosting activity, not just this page. The
        // null check covers a tap that arrives after the fragment has been detached.
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v2) {
                if(ImageDetailFragment.this.getActivity() != null)
                    ImageDetailFragment.this.getActivity().finish();
            }
        });
        progressBar = (ProgressBar)v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so imageView is already assigned when Glide receives it.
        Glide.with(getActivity()).load(imageUrl).into(imageView);
    }
}
