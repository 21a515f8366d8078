package com.calmero.shoppingguide.page.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.l;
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
    private int position;

    /**
     * Uses the same argument keys as ImageDetailFragment1, plus "position": the index the browser
     * opens at when the image is tapped.
     */
    public static ImageDetailFragment2 newInstance(String imageUrl, ArrayList<LocalGoodsResourceBean> result,boolean clickable,int position) {
        Bundle args = new Bundle();
        args.putString("imgUrl", imageUrl);
        args.putParcelableArrayList("list",result);
        args.putBoolean("clickble",clickable);
        args.putInt("position",position);
        ImageDetailFragment2 fragment = new ImageDetailFragment2();
        fragment.g(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with no parent, so the layout params on the XML root are not
        // applied.
        rootView = inflater.inflate(R.layout.view_fragment_image_detail2, null);
        // Arguments are read first, because loadImage needs imageUrl and the click handler needs
        // resources, clickable and position.
        readArguments();
        initViews();
        return rootView;
    }

    private void readArguments() {
        Bundle b = r();
        if (b != null) {
            imageUrl = UrlUtil.fixUrl(b.getString("imgUrl", ""));
            resources = r().getParcelableArrayList("list");
            clickable = r().getBoolean("clickble");
            // A missing position reads as 0, which opens the browser at the first resource.
            position = r().getInt("position");
        }
    }

    private void initViews() {
        imageView = (ImageView) rootView.findViewById(R.id.imageView);
        if (x() != null) {
            x().D_();
        }
        loadImage();
        imageView.setOnClickListener(v -> {
            if(clickable){
                // Unlike ImageDetailFragment1, the browser opens at this fragment's own position
                // rather than 0.
                a(GoodsResourceBroswerActivity.createIntent(x(),resources,position));
            }
        });
    }


    private void loadImage() {
        if (S_()) {
            return;
        }
        l.a(this)
                .a(imageUrl)
                .f()
                .d(AppStyleUtil.isAlternateStyle(x().getApplicationContext())?R.drawable.view_pic_placde_holder_ljxh:R.drawable.view_pic_placde_holder)
                .a(imageView);
    }
}
