/*
 * Page fragment that shows one image in a PhotoView. newInstance packs the image URL, the whole
 * resource list and a clickable flag into the arguments. onCreateView inflates the layout,
 * readArguments unpacks the arguments, and initViews loads the image with Glide. When clickable is
 * set, tapping the image opens GoodsResourceBroswerActivity on the same list, always at index 0.
 */
package com.calmero.shoppingguide.page.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.config.AppStyleUtil;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.utinity.UrlUtil;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 添加图片，点击图片放大
 */
public class ImageDetailFragment1 extends Fragment {

    /**
     * Set by readArguments after UrlUtil.fixUrl; it stays null when the fragment has no arguments.
     */
    private String imageUrl;
    private PhotoView photoView;
    private ArrayList<LocalGoodsResourceBean> resources=new ArrayList<>();
    boolean clickable;
    private View rootView;


    public static ImageDetailFragment1 newInstance(String imageUrl, ArrayList<LocalGoodsResourceBean> result,boolean clickable) {
        Bundle args = new Bundle();
        args.putString("imgUrl", imageUrl);
        args.putParcelableArrayList("list",result);
        // The key is spelled "clickble" here and in readArguments, and the two must match.
        args.putBoolean("clickble",clickable);
        ImageDetailFragment1 fragment = new ImageDetailFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_fragment_image_detail, null);
        readArguments();
        initViews();
        return rootView;
    }

    private void readArguments() {
        Bundle b = getArguments();
        if (b != null) {
            // Replaces the empty default list with the list from the arguments.
            resources = getArguments().getParcelableArrayList("list");
            clickable = getArguments().getBoolean("clickble");
            imageUrl = UrlUtil.fixUrl(b.getString("imgUrl", ""));
        }
    }

    private void initViews() {
        photoView = (PhotoView) rootView.findViewById(R.id.imageView);
        if (getActivity() != null) {
            // Lets a host activity that postponed its enter transition start that transition once
            // this view exists.
            getActivity().supportStartPostponedEnterTransition();
        }
        loadImage();
        photoView.setOnClickListener(v -> {
            if(clickable){
                startActivity(GoodsResourceBroswerActivity.createIntent(getActivity(),resources,0));
            }
        });
    }


    private void loadImage() {
        if (isDetached()) {
            return;
        }
        Glide.with(this)
                .load(imageUrl)
                .dontAnimate()
                .placeholder(AppStyleUtil.isAlternateStyle(getActivity().getApplicationContext())?R.drawable.view_pic_placde_holder_ljxh:R.drawable.view_pic_placde_holder)
                .into(photoView);

        if (getActivity() != null) {
            getActivity().supportStartPostponedEnterTransition();
        }
    }

    /**
     * Returns null before onCreateView has run.
     */
    public View getPhotoView() {
        return photoView;
    }
}
