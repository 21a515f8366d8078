/*
 * Single-image page like ImageDetailFragment1, but with a plain ImageView and a stored position.
 * The arguments carry the URL, the resource list, a clickable flag and the page's own index.
 * onCreateView reads them and loads the image through Glide. When clickable is set, a tap opens
 * GoodsResourceBroswerActivity on the list at that index, so the browser starts on the tapped
 * picture.
 */
package com.calmero.shoppingguide.page.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.config.AppStyleUtil;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.utinity.UrlUtil;

import java.util.ArrayList;

/**
 * 添加图片，点击图片放大
 */
public class ImageDetailFragment2 extends Fragment {

    private String imageUrl;
    private ImageView imageView;
    private ArrayList<LocalGoodsResourceBean> resources=new ArrayList<>();
    boolean clickable;
    private View rootView;
    /**
     * Index of this image in resources. It is 0 when the arguments lack it, since Bundle.getInt
     * defaults to 0.
     */
    private int position;

    public static ImageDetailFragment2 newInstance(String imageUrl, ArrayList<LocalGoodsResourceBean> result,boolean clickable,int position) {
        Bundle args = new Bundle();
        args.putString("imgUrl", imageUrl);
        args.putParcelableArrayList("list",result);
        args.putBoolean("clickble",clickable);
        // Stored so a tap can open the browser at this picture; position 3, for example, shows
        // "4/total" there.
        args.putInt("position",position);
        ImageDetailFragment2 fragment = new ImageDetailFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_fragment_image_detail2, null);
        readArguments();
        initViews();
        return rootView;
    }

    private void readArguments() {
        Bundle b = getArguments();
        if (b != null) {
            // A missing URL becomes the empty string before UrlUtil.fixUrl runs.
            imageUrl = UrlUtil.fixUrl(b.getString("imgUrl", ""));
            resources = getArguments().getParcelableArrayList("list");
            clickable = getArguments().getBoolean("clickble");
            position = getArguments().getInt("position");
        }
    }

    private void initViews() {
        imageView = (ImageView) rootView.findViewById(R.id.imageView);
        if (getActivity() != null) {
            getActivity().supportStartPostponedEnterTransition();
        }
        loadImage();
        imageView.setOnClickListener(v -> {
            if(clickable){
                startActivity(GoodsResourceBroswerActivity.createIntent(getActivity(),resources,position));
            }
        });
    }


    private void loadImage() {
        // Skips loading once the fragment has been detached from its activity.
        if (isDetached()) {
            return;
        }
        Glide.with(this)
                .load(imageUrl)
                .dontAnimate()
                .placeholder(AppStyleUtil.isAlternateStyle(getActivity().getApplicationContext())?R.drawable.view_pic_placde_holder_ljxh:R.drawable.view_pic_placde_holder)
                .into(imageView);
    }
}
