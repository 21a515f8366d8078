/*
 * Full-screen video screen. createIntent puts a URL extra, and both onCreate and onNewIntent pass
 * the Intent to loadVideo. loadVideo shows the URL in a VideoPlayerFragment2 added to the window's
 * content frame. The back arrow finishes the activity.
 */
package com.calmero.shoppingguide.page.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;

import java.util.ArrayList;

public class VideoPlayFullActivity extends FragmentActivity {

    public static Intent createIntent(Context context,String url){
        Intent intent = new Intent(context,VideoPlayFullActivity.class);
        intent.putExtra("url",url);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_full);
        findViewById(R.id.img_back).setOnClickListener(v -> {
            finish();
        });
        loadVideo(getIntent());
    }

    private void loadVideo(Intent intent){
        // Without a "url" extra, nothing is shown beyond the layout.
        if(intent==null||!intent.hasExtra("url"))
            return;
        String url = intent.getStringExtra("url");
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content,VideoPlayerFragment2.newInstance(new LocalGoodsResourceBean(3,"",url),new ArrayList<LocalGoodsResourceBean>(),false))
                .commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadVideo(intent);
    }
}
