/*
 * Cover shown before a video: a thumbnail image over a cover image. The arguments carry the
 * video's LocalGoodsResourceBean, the full resource list and a clickable flag. A tap on the cover
 * checks the network. On Wi-Fi it forwards to the thumbnail's click handler, which opens
 * GoodsResourceBroswerActivity at index 0 only when clickable is set. On other networks a confirm
 * dialog asks first, and accepting hides the thumbnail layout and opens the browser without
 * checking clickable.
 */
package com.calmero.shoppingguide.page.video;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.util.network.NetworkUtil;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.utinity.UrlUtil;
import com.dtk.lib_view.dialog.CommonDialog;

import java.util.ArrayList;

public class VideoPlayerCoverFragment extends Fragment {
    /**
     * Key under which the whole resource Parcelable is stored.
     */
    public static final String ARG_URL = "url";

    private LocalGoodsResourceBean resource;
    private ImageView thumbImage;
    private RelativeLayout thumbLayout;
    private ImageView coverImage;
    private ArrayList<LocalGoodsResourceBean> resources=new ArrayList<>();
    /**
     * Read from the arguments in initViews; it is false until then.
     */
    boolean clickable;

    public static VideoPlayerCoverFragment newInstance(LocalGoodsResourceBean resource,ArrayList<LocalGoodsResourceBean> result,boolean clickable) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_URL, resource);
        args.putParcelableArrayList("list",result);
        args.putBoolean("clickble",clickable);
        VideoPlayerCoverFragment fragment = new VideoPlayerCoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_default_player_view_cover, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired here, after inflation, so findViewById can see the layout.
        initViews(view);
    }

    private void initViews(View rootView) {
        thumbLayout = (RelativeLayout) rootView.findViewById(R.id.layout_thumb);
        thumbImage = (ImageView) rootView.findViewById(R.id.img_thumb);
        coverImage = (ImageView) rootView.findViewById(R.id.img_cover);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtil.isWifi()){
                    // Reuses the thumbnail's click handler so the clickable check stays in one
                    // place.
                    thumbImage.performClick();
                }else{
                    showMobileDataDialog();
                }
            }
        });

        thumbImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickable){
                    // Always starts the browser at the first resource.
                    startActivity(GoodsResourceBroswerActivity.createIntent(getActivity(),resources,0));
                }
            }
        });

        // The click listeners are set before these fields are read. They read resources and
        // clickable only at click time, so they see the stored values.
        if (getArguments() != null) {
            resource = getArguments().getParcelable(ARG_URL);
            // resource must be present in the arguments. Its URL, passed through UrlUtil.fixUrl,
            // is loaded into the thumbnail.
            Glide.with(getActivity()).load(UrlUtil.fixUrl(resource.getUrl())).into(thumbImage);// 加载封面图
            resources = getArguments().getParcelableArrayList("list");
            clickable = getArguments().getBoolean("clickble");
        }
    }

    private void showMobileDataDialog(){
        CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
        builder.setMessage("您当前不是在wifi网络环境里，如继续播放视频，会消耗您的流量");
        builder.setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Hides the thumbnail layout before opening the browser; clickable is not
                // consulted on this path.
                thumbLayout.setVisibility(View.GONE);
                startActivity(GoodsResourceBroswerActivity.createIntent(getActivity(),resources,0));
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("不播放",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * This and the lifecycle overrides below only call the superclass.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
