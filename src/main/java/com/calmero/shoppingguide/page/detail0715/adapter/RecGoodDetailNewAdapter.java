/*
 * Lays out a goods' detail as one RecyclerView: five fixed rows, a picture-title row, one row per
 * detail picture and a final recommendation row, each inflated from LAYOUTS by view type. The
 * owner passes every item holder at construction, then swaps each through its update method as its
 * data arrives, which rebinds only that row. The holders and the pictures list must be non-null,
 * because binding and counting dereference them. Rows without data are collapsed by show rather
 * than removed, so positions never shift. Taps on the comment, coupon and privilege views go to
 * listeners the owner sets.
 */
package com.calmero.shoppingguide.page.detail0715.adapter;

import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.page.detail.adapter.GoodsTopPageAdapter;
import com.calmero.shoppingguide.page.detail.bean.DetailPicBean;
import com.calmero.shoppingguide.page.detail0715.item.GoodsMediaItem;
import com.calmero.shoppingguide.page.detail0715.item.GoodsPriceItem;
import com.calmero.shoppingguide.page.detail0715.item.GoodsTagItem;
import com.calmero.shoppingguide.page.detail0715.item.PicListItem;
import com.calmero.shoppingguide.page.detail0715.item.RecommendItem;
import com.calmero.shoppingguide.page.detail0715.item.ShopItem;
import com.calmero.shoppingguide.util.intent.GoodsDetailRouter;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;

import java.util.List;

/**
 * The goods detail as one list: 0 media, 1 tags, 2 price, 3 shop, 4 comment intro, 5 the pictures'
 * title, then one row per detail picture, and last the recommendations. An item without data
 * takes no space, so the positions stay the same.
 */
public class RecGoodDetailNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A tap on one of the items. */
    public interface OnClickListener {
        void onClick();
    }

    /**
     * Indexed by view type: 0 to 4 are the fixed rows, 5 is every picture row (title included),
     * and 6 is the recommendation. The order must match getItemViewType.
     */
    private static final int[] LAYOUTS = {R.layout.item_goods_detail_media, R.layout.item_goods_detail_tag,
            R.layout.item_goods_detail_price, R.layout.item_goods_detail_shop,
            R.layout.item_goods_detail_comment, R.layout.item_goods_detail_pic,
            R.layout.item_goods_detail_recommend};
    /**
     * PIC is both the title row's position and the one view type shared by the title row and all
     * picture rows.
     */
    private static final int PIC = 5;
    /**
     * RECOMMEND is only a view type; its row is always the last position, not position 6.
     */
    private static final int RECOMMEND = 6;
    /** Rebinds a row in its own holder, so the media pager keeps its place. */
    private static final Object REBIND = "rebind";

    /**
     * The activity serves for inflating, for strings, for Glide and, through its fragment manager,
     * for the media pager.
     */
    private final FragmentActivity activity;
    private GoodsMediaItem mediaItem;
    private GoodsTagItem tagItem;
    private GoodsPriceItem priceItem;
    private ShopItem shopItem;
    private CommentIntroResponse commentIntro;
    private PicListItem picItem;
    private RecommendItem recommendItem;
    /**
     * These listeners are called without a null check, so they must be set before the user can tap
     * a bound row.
     */
    private OnClickListener onCommentClickListener;
    private OnClickListener onCouponBuyClickListener;
    private OnClickListener onPrivilegeClickListener;

    public RecGoodDetailNewAdapter(FragmentActivity activity, GoodsMediaItem mediaItem, GoodsTagItem tagItem,
                                   GoodsPriceItem priceItem, ShopItem shopItem, CommentIntroResponse commentIntro,
                                   PicListItem picItem, RecommendItem recommendItem) {
        this.activity = activity;
        this.mediaItem = mediaItem;
        this.tagItem = tagItem;
        this.priceItem = priceItem;
        this.shopItem = shopItem;
        this.commentIntro = commentIntro;
        this.picItem = picItem;
        this.recommendItem = recommendItem;
    }

    public void setOnCommentClickListener(OnClickListener listener) {
        onCommentClickListener = listener;
    }

    public void setOnCouponBuyClickListener(OnClickListener listener) {
        onCouponBuyClickListener = listener;
    }

    public void setOnPrivilegeClickListener(OnClickListener listener) {
        onPrivilegeClickListener = listener;
    }

    public void updateMediaItem(GoodsMediaItem item) {
        mediaItem = item;
        // The non-null payload lets RecyclerView rebind the row in its existing holder instead of
        // animating a change to a new one.
        notifyItemChanged(0, REBIND);
    }

    public void updateTagItem(GoodsTagItem item) {
        tagItem = item;
        notifyItemChanged(1, REBIND);
    }

    public void updatePriceItem(GoodsPriceItem item) {
        priceItem = item;
        notifyItemChanged(2, REBIND);
    }

    public void updateShopItem(ShopItem item) {
        shopItem = item;
        notifyItemChanged(3, REBIND);
    }

    public void updateCommentIntro(CommentIntroResponse intro) {
        commentIntro = intro;
        notifyItemChanged(4, REBIND);
    }

    public void updatePicItem(PicListItem item) {
        picItem = item;
        // The picture count changes the number of rows and moves the recommendation row, so every
        // position is refreshed.
        notifyDataSetChanged();
    }

    public void updateRecommendItem(RecommendItem item) {
        recommendItem = item;
        // The recommendation row is always last; with 3 pictures the count is 10 and this notifies
        // position 9.
        notifyItemChanged(getItemCount() - 1, REBIND);
    }

    public List<DetailPicBean> getDetailPics() {
        // This returns picItem's list itself, which getItemCount and bindPic both size.
        return picItem.getPics();
    }

    @Override
    public int getItemCount() {
        // 7 covers the five fixed rows, the picture-title row and the recommendation row; 0
        // pictures give 7 rows and 3 give 10.
        return getDetailPics().size() + 7;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 pictures (10 rows): positions 0 to 4 map to types 0 to 4, and positions 5 to 8
        // map to PIC. Position 9 maps to RECOMMEND. With 0 pictures, position 5 is still PIC (the
        // title row) and 6 is RECOMMEND.
        return position < PIC ? position : position == getItemCount() - 1 ? RECOMMEND : PIC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is enough; each bind looks its
        // views up by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(LAYOUTS[viewType], parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        switch (getItemViewType(position)) {
            case 0:
                bindMedia(view);
                break;
            case 1:
                List<String> labels = tagItem.getLabel();
                // A null or empty label list collapses the row; otherwise the labels are joined
                // with two spaces.
                if (show(view, labels != null && !labels.isEmpty())) {
                    text(view, R.id.tv_goods_labels, TextUtils.join("  ", labels));
                }
                break;
            case 2:
                bindPrice(view);
                break;
            case 3:
                if (show(view, shopItem.getShop() != null)) {
                    text(view, R.id.tv_shop_name, shopItem.getShop().getShop_name());
                    image(view, R.id.img_shop_logo, shopItem.getShop().getShop_logo());
                }
                break;
            case 4:
                // The comment row shows only when the intro exists and counts at least one
                // comment.
                if (show(view, commentIntro != null && commentIntro.getTotalCount() > 0)) {
                    text(view, R.id.tv_comment_count, activity.getString(R.string.goods_detail_comments, commentIntro.getTotalCount()));
                    text(view, R.id.tv_comment_nick, commentIntro.getNick());
                    text(view, R.id.tv_comment_content, commentIntro.getContent());
                    view.setOnClickListener(v -> onCommentClickListener.onClick());
                }
                break;
            case PIC:
                // Position 5 gives index -1 (the title row), and position 6 gives 0, the first
                // picture.
                bindPic(view, position - PIC - 1);
                break;
            default:
                bindRecommend(view);
        }
    }

    private void bindMedia(View view) {
        // With no media resources the whole row, pager included, collapses.
        if (show(view, mediaItem.getResources() != null && !mediaItem.getResources().isEmpty())) {
            ((ViewPager) view.findViewById(R.id.vp_goods_media)).setAdapter(
                    new GoodsTopPageAdapter(activity.getSupportFragmentManager(), mediaItem.getResources(), true));
            List<DetailOthersBuyBean> othersBuy = mediaItem.getOthersBuyList();
            TextView othersBuyView = view.findViewById(R.id.tv_others_buy);
            // The others-buy line hides when the list is null; otherwise only the first entry's
            // nick and time are shown.
            othersBuyView.setVisibility(othersBuy == null ? View.GONE : View.VISIBLE);
            if (othersBuy != null) {
                othersBuyView.setText(activity.getString(R.string.goods_detail_others_buy,
                        othersBuy.get(0).getNick(), othersBuy.get(0).getTime()));
            }
        }
    }

    private void bindPrice(View view) {
        // A null title collapses the whole price row, so the title marks the item as filled.
        if (!show(view, priceItem.getTitle() != null)) {
            return;
        }
        text(view, R.id.tv_goods_platform, priceItem.getPlatformText());
        text(view, R.id.tv_goods_title, priceItem.getTitle());
        // The price prefix comes first, then " ¥" and the formatted price from NumberUtil.
        text(view, R.id.tv_goods_price, priceItem.getPriceText() + " ¥" + NumberUtil.formatPrice(priceItem.getPrice()));
        TextView original = text(view, R.id.tv_goods_original_price, priceItem.getPriceType() + " ¥" + NumberUtil.formatPrice(priceItem.getOriginalPrice()));
        // OR adds strike-through while keeping the paint flags the text view already has.
        original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        text(view, R.id.tv_goods_sales, priceItem.getSaleText() + priceItem.getSellNum());
        List<String> tags = priceItem.getGoodsTags();
        // Null tags give an empty text rather than leaving the previous binding's tags.
        text(view, R.id.tv_goods_tags, tags == null ? "" : TextUtils.join("  ", tags));
        View coupon = view.findViewById(R.id.linear_goods_coupon);
        // The coupon block shows only when the coupon price parses above 0; its texts below are
        // still set when it hides.
        coupon.setVisibility(NumberUtil.parseDouble(priceItem.getCouponPrice()) > 0 ? View.VISIBLE : View.GONE);
        text(view, R.id.tv_coupon_price, activity.getString(R.string.goods_detail_coupon,
                NumberUtil.formatPrice(priceItem.getCouponPrice())));
        text(view, R.id.tv_coupon_time, priceItem.getCouponTime());
        coupon.setOnClickListener(v -> onCouponBuyClickListener.onClick());
        view.findViewById(R.id.tv_goods_privilege).setOnClickListener(v -> onPrivilegeClickListener.onClick());
    }

    /** Row 5 is the pictures' title, shown when there are pictures; the rows after it the pictures. */
    private void bindPic(View view, int index) {
        // With no pictures, the title row and every picture row collapse.
        if (show(view, !getDetailPics().isEmpty())) {
            // A negative index marks the title row, which shows the title and hides the picture;
            // picture rows do the reverse.
            view.findViewById(R.id.tv_pic_title).setVisibility(index < 0 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.img_detail_pic).setVisibility(index < 0 ? View.GONE : View.VISIBLE);
            if (index >= 0) {
                image(view, R.id.img_detail_pic, getDetailPics().get(index).getImg());
            }
        }
    }

    private void bindRecommend(View view) {
        List<NormGoodsBean> sales = recommendItem.getSales();
        if (!show(view, sales != null && !sales.isEmpty())) {
            return;
        }
        LinearLayout list = view.findViewById(R.id.linear_recommend_goods);
        // The same holder can be rebound (update with REBIND), so old entries are cleared before
        // adding, or they would be duplicated.
        list.removeAllViews();
        for (NormGoodsBean goods : sales) {
            TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_goods_detail_recommend_goods, list, false);
            item.setText(goods.getTitle());
            // Each title opens that goods' detail with its id, image and title, but without an
            // event route.
            item.setOnClickListener(v -> {
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                bean.setImage(goods.getImage());
                bean.setGoodsName(goods.getTitle());
                GoodsDetailRouter.toGoodsDetail(activity, bean);
            });
            list.addView(item);
        }
    }

    /** An item without data takes no space. */
    private static boolean show(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Besides the visibility, the height is set on the existing LayoutParams, so a collapsed
        // row takes no space and a row shown again wraps its content.
        view.getLayoutParams().height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        return shown;
    }

    /**
     * The TextView is returned so the caller can style it further, as bindPrice does with
     * strike-through.
     */
    private static TextView text(View view, int id, CharSequence text) {
        TextView textView = view.findViewById(id);
        textView.setText(text);
        return textView;
    }

    private void image(View view, int id, String url) {
        // Glide.with(activity) ties the load to the activity's lifecycle.
        Glide.with(activity).load(url).into((ImageView) view.findViewById(id));
    }
}
