/*
 * Builds a share poster from one large picture and two small ones, together with the goods' price,
 * coupon, channel tag, title, expiry date and an optional QR code. newInstance puts the goods
 * bean, the URL list and a QR flag into the fragment arguments. initView first sizes the three
 * pictures, then reads the arguments, loads three URLs, sets the QR visibility and fills the text
 * through bindGoodsInfo. The public QR methods let the host swap the QR image or reach the view
 * after setup.
 */
package com.calmero.shoppingguide.page.detail.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1453024.R;
import com.calmero.shoppingguide.page.detail.bean.GoodsShareBean;
import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.calmero.shoppingguide.util.date.DateUtil;
import com.calmero.shoppingguide.util.picload.QrBitmapUtil;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 详情分享  1张大图+2张小图
 */
public class PosterThreeFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    /**
     * Filled in initView before bindGoodsInfo runs. bindGoodsInfo depends on that order because it
     * reads the end time from this field, not from its parameter.
     */
    private GoodsShareBean goodsShareBean;
    /**
     * Replaced by the arguments' list in initView, which may be null when nothing was stored under
     * "pics".
     */
    private ArrayList<String> pics = new ArrayList<>();


    /**
     * The keys used here must match those read in initView. Arguments are kept when the fragment
     * is recreated, unlike constructor parameters.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> pics, boolean isShowQr) {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(IntentKeys.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", isShowQr);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View rootView) {
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = DisplayUtils.dp2px(260);
        params.height = params.width;
        // Setting the params again is what makes the view re-measure; editing their fields alone
        // would not.
        posterPic1.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = posterPic2.getLayoutParams();
        // Each small picture is half the main width minus 20 units, kept square. If dp2px doubles
        // values, 520 / 2 − 40 gives 220 px per side.
        params2.width = DisplayUtils.dp2px(260) / 2 - DisplayUtils.dp2px(20);
        params2.height = params2.width;
        posterPic2.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = posterPic3.getLayoutParams();
        // Same size as posterPic2, so the two small pictures stay equal squares.
        params3.width = DisplayUtils.dp2px(260) / 2 - DisplayUtils.dp2px(20);
        params3.height = params3.width;
        posterPic3.setLayoutParams(params3);

        Bundle extras = getArguments();
        // Without arguments no picture is loaded and no text is bound, and the QR views keep the
        // layout's visibility.
        if (extras != null) {
            goodsShareBean = (GoodsShareBean) extras.getSerializable(IntentKeys.KEY_BEAN);
            pics = extras.getStringArrayList("pics");
            // All three pictures load only when the list has at least three URLs. With one or two
            // URLs even the main picture stays empty, and URLs after the third are ignored.
            if (pics != null && pics.size() > 2) {
                // Requires an attached activity, since getActivity is dereferenced. Each picture
                // goes through the same helper and the same rounding argument.
                com.dtk.lib_view.imageview.ImageLoaderHelper.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(0),posterPic1, 5);
                com.dtk.lib_view.imageview.ImageLoaderHelper.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(1),posterPic2, 5);
                com.dtk.lib_view.imageview.ImageLoaderHelper.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(2),posterPic3, 5);
            }
            // The QR area stays hidden unless the flag was stored as true.
            setQrVisible(extras.getBoolean("show", false));
            bindGoodsInfo(goodsShareBean);
        }
    }

    /**
     * 绑定商品数据
     */
    private void bindGoodsInfo(GoodsShareBean data) {
        if (data != null) {
            // Only a parsed coupon amount above zero shows the coupon box, the struck-through
            // original price and the "amount元券" text. Zero or a negative amount takes the other
            // branch.
            if (NumberUtil.parseDouble(data.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + NumberUtil.formatPrice(data.getOriginal_price()));
                // setFlags overwrites every paint flag, so only strike-through and anti-aliasing
                // stay set.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(data.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", data.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(data.getQuan_price())));
            } else {
                // Hidden with INVISIBLE so the price row keeps its place. The prefix here is built
                // from getGoods_price_type rather than getGoods_price_text.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(data.getGoods_price_type() + "¥");
                tvPrice.setText(data.getPrice());
            }
            // Exactly 1 selects view_ic_tmall_tag_long; every other value selects
            // view_ic_taobao_tag_long.
            boolean isTmall = data.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = data.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // The first line of the title is pushed in by 23 units and the rest by none. A
                // null or empty title leaves tvGoodsName unchanged.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DisplayUtils.dp2px(23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // The end time is multiplied as a long, so a large value cannot overflow int before
            // DateUtil reads it.
            long deadline = goodsShareBean.getGoods_end_time() * 1000L;
            // For a month of 3 and a day of 15 from DateUtil, this yields 3月15日前有效.
            String limitDate = DateUtil.getMonth(deadline) + "月" + DateUtil.getDayOfMonth(deadline) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }


    /**
     * 显示错误的二维码
     */
    public void showErrorQrCode() {
        // Needs the fragment attached, since getResources does. Only the image changes; visibility
        // stays as it was.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * 是否展示二维码提示
     */
    public void setQrVisible(boolean isVisible) {
        // INVISIBLE keeps the tip and the QR image in the layout, so toggling them does not move
        // the rest of the poster.
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 显示二维码
     *
     * @param isVisible 是否可见
     */
    public void showQrCode(String qrContent, boolean isVisible) {
        // An empty qrContent forces the image visible whatever isVisible says, and it keeps its
        // previous image.
        if (TextUtils.isEmpty(qrContent)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            // A new bitmap is made from qrContent on every call and replaces the previous image.
            imgQrShare.setImageBitmap(QrBitmapUtil.createQrCode(qrContent));
        }
    }

    /**
     * 获取二维码控件
     */
    public AppCompatImageView getQrImageView() {
        // Returns the bound view itself, which becomes null after unbind.
        return imgQrShare;
    }

}
