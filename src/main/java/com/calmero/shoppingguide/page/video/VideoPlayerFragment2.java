/*
 * Builds a VideoView in code, attaches a MediaController, and plays the resource's video URL after
 * passing it through UrlUtil.fixUrl. newInstance stores only the bean, so the list and clickable
 * arguments change nothing.
 */
package com.calmero.shoppingguide.page.video;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.utinity.UrlUtil;

import java.util.ArrayList;

/**
 * Plays a video resource's videoUrl in Android's VideoView with its media controls (no videoUrl: an
 * empty view). The list and clickable of the other pages' newInstance are taken too; a tap shows
 * the controls.
 */
public class VideoPlayerFragment2 extends Fragment {

    public static VideoPlayerFragment2 newInstance(LocalGoodsResourceBean bean, ArrayList<LocalGoodsResourceBean> result, boolean clickable) {
        Bundle args = new Bundle();
        // The whole bean is stored under the key url, not a URL string.
        args.putParcelable("url", bean);
        VideoPlayerFragment2 fragment = new VideoPlayerFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LocalGoodsResourceBean bean = getArguments().getParcelable("url");
        VideoView videoView = new VideoView(getContext());
        videoView.setMediaController(new MediaController(getContext()));
        // With no video URL the view is returned without a source, and nothing plays.
        if (!TextUtils.isEmpty(bean.getVideoUrl())) {
            videoView.setVideoURI(Uri.parse(UrlUtil.fixUrl(bean.getVideoUrl())));
            // start is called straight after the URI is set; VideoView begins playing once it is
            // prepared.
            videoView.start();
        }
        return videoView;
    }
}
