/*
 * Shows one image from a URL inside a fragment. The URL travels in the fragment arguments, and
 * ImageLoader fetches it once the activity exists. The load listener and the tap listener both
 * receive this fragment.
 */
package com.welberel.financing.ui.transaction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welberel.financing.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.d;

public class ImageDetailFragment extends Fragment {
	private String url;
	private ImageView imageView;
	ProgressBar progressBar;
	d attacher;

	/**
	 * The URL goes into the arguments rather than a field, so it survives when the system
	 * recreates the fragment.
	 */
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
		// url stays null when the fragment has no arguments.
		url = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		imageView = (ImageView) v.findViewById(R.id.image);
		attacher = new d(imageView);

		attacher.a(new PhotoTapListener(this));
		progressBar = (ProgressBar) v.findViewById(R.id.loading);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs after onCreateView, so imageView exists when loading starts.
		ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadListener(this));
	}

}
