/*
 * Binds two item types. The header shows the banner, up to three top goods and a countdown; each
 * row shows one goods with a rank taken from its layout position. The countdown turns the server's
 * deadline minus server time into an end time on the elapsed-realtime clock, so changes to the
 * device clock do not move it. It ticks once a second by posting to the current countdown view.
 * The end time is recomputed only when a different header entity is bound, so rebinding the same
 * header keeps counting. When the time runs out, the reload listener fires once.
 */
package com.calmero.shoppingguide.page.rank.adapter;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmero.shoppingguide.model.SnapUpListMultiItemPhp;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;
import java.util.Locale;

/**
 * A ranking: type 1 the header (banner, time left in this round, the top three), type 2 a row of
 * one goods from rank 4. When the round's time is up the reload listener asks for the new ranking.
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {
    /**
     * Slots for ranks 1 to 3 in order. A header with fewer goods sets the unused slots to
     * INVISIBLE, so they keep their space in the layout.
     */
    private static final int[] TOP_IDS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};

    public interface OnReloadListener {
        void onReload();
    }

    private OnReloadListener onReloadListener;
    /**
     * The header entity that the end time was computed from, compared by identity.
     */
    private SnapUpListItemEntityPhp countedTop;
    /**
     * The elapsed-realtime millisecond at which the round ends, or 0 when there is no countdown or
     * after the reload has fired.
     */
    private long roundEnd;
    /**
     * The view that ticks are posted to; it is replaced on each header bind.
     */
    private TextView countdownView;
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the one that was posted.
     */
    private final Runnable tick = this::tick;

    /**
     * pageId is accepted but not kept.
     */
    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(1, R.layout.item_snap_up_list_top);
        addItemType(2, R.layout.item_snap_up_list_row);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == 2) {
            // Rows start at adapter position 1, rank 4.
            bindGoods(helper.getView(R.id.linear_snap_up_item_base), helper.getLayoutPosition() + 3, item.getRankListSnap());
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
            return;
        }
        SnapUpListItemEntityPhp top = item.getRankTopSnap();
        ImageView banner = helper.getView(R.id.img_snap_up_banner);
        // An empty banner URL hides the image view, but Glide still receives the load call.
        banner.setVisibility(TextUtils.isEmpty(top.getBanner()) ? View.GONE : View.VISIBLE);
        Glide.with(banner.getContext()).load(top.getBanner()).into(banner);
        for (int i = 0; i < TOP_IDS.length; i++) {
            View base = helper.getView(TOP_IDS[i]);
            boolean shown = i < top.getData().size();
            base.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            if (shown) {
                bindGoods(base, i + 1, top.getData().get(i));
                helper.addOnClickListener(TOP_IDS[i]);
            }
        }
        if (countedTop != top) {
            countedTop = top;
            // Deadline and server time are taken as seconds: a deadline of 1000 and a server time
            // of 400 give 600000 ms left.
            long leftMs = (top.getDeadline() - top.getServer_time()) * 1000;
            // A round with no time left gets 0, so it shows no countdown and fires no reload.
            roundEnd = leftMs > 0 ? SystemClock.elapsedRealtime() + leftMs : 0;
        }
        if (countdownView != null) {
            // Cancels pending ticks on the old view before switching to the new one, so only one
            // chain runs.
            countdownView.removeCallbacks(tick);
        }
        countdownView = helper.getView(R.id.tv_snap_up_countdown);
        // Draws the countdown at once and starts the tick chain.
        tick();
    }

    /** Shows the time left each second; at the end (roundEnd then 0), reloads once. */
    private void tick() {
        // Rounds up to whole seconds: 1500 ms left gives (1500 + 999) / 1000 = 2, and only 0 ms or
        // less gives 0.
        long left = (roundEnd - SystemClock.elapsedRealtime() + 999) / 1000;
        if (roundEnd == 0 || left <= 0) {
            countdownView.setText(null);
            if (roundEnd != 0 && onReloadListener != null) {
                // Cleared before the callback, so a later tick or a rebind of the same header
                // cannot reload again.
                roundEnd = 0;
                onReloadListener.onReload();
            }
            return;
        }
        countdownView.setText(countdownView.getContext().getString(R.string.snap_up_countdown,
                String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)));
        // Reposted only while time remains, so the chain stops after the last tick.
        countdownView.postDelayed(tick, 1000);
    }

    /**
     * Used by both the header slots and the rows; the caller supplies the rank label.
     */
    private static void bindGoods(View base, int rank, NormGoodsBean goods) {
        ((TextView) base.findViewById(R.id.tv_snap_up_rank)).setText(String.valueOf(rank));
        ((TextView) base.findViewById(R.id.tv_snap_up_title)).setText(goods.getTitle());
        ((TextView) base.findViewById(R.id.tv_snap_up_price)).setText(
                base.getContext().getString(R.string.snap_up_price, goods.getPrice()));
        ImageView image = base.findViewById(R.id.img_snap_up_pic);
        Glide.with(image.getContext()).load(goods.getImage()).into(image);
    }
}
