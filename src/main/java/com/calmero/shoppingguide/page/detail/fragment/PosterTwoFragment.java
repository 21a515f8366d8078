/*
 * Shows a shareable goods poster with two square product pictures, price and coupon details, the
 * title, an end date and a QR image. newInstance packs the goods bean, picture URLs and a show
 * flag into the arguments. initView runs on the layout named by getLayoutId, sizes the pictures,
 * reads the arguments back, loads the pictures and fills the text through showGoodsInfo. The
 * public QR methods let the host set the QR image, an error image or visibility afterwards.
 */
package com.calmero.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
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
import com.calmero.shoppingguide.util.date.DateUtil;
import com.calmero.shoppingguide.util.display.DisplayUtils;
import com.calmero.shoppingguide.util.picload.QrBitmapUtil;
import com.dtk.lib_base.IntentKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoaderHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterTwoFragment extends BaseMvpFragment {
    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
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

    // 商品图片列表
    private ArrayList<String> picUrls = new ArrayList<String>();
    // 分享商品信息
    private GoodsShareBean goodsShareBean;

    /**
     * The values go into the arguments Bundle so they survive the system recreating the fragment.
     * The keys must match the ones initView reads back.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShareBean, ArrayList<String> picUrls, boolean isShow) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(IntentKeys.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", isShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Each picture is forced to a 260dp square whatever size the layout declares. The height
        // copies the pixel width, so both sides share one dp2px result.
        ViewGroup.LayoutParams firstLayoutParams = posterPic1.getLayoutParams();
        firstLayoutParams.width = DisplayUtils.dp2px(260.0);
        firstLayoutParams.height = firstLayoutParams.width;
        posterPic1.setLayoutParams(firstLayoutParams);

        ViewGroup.LayoutParams secondLayoutParams = posterPic2.getLayoutParams();
        secondLayoutParams.width = DisplayUtils.dp2px(260.0);
        secondLayoutParams.height = secondLayoutParams.width;
        posterPic2.setLayoutParams(secondLayoutParams);

        // Without arguments only the sizing above happens: the pictures, goods info and QR
        // visibility keep their layout defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) bundle.getSerializable(IntentKeys.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Pictures load only when there are at least two URLs. With exactly one URL, an empty
            // list or no list, both picture views stay unloaded.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoaderHelper.getInstance(getActivity().getApplicationContext()).loadRoundImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoaderHelper.getInstance(getActivity().getApplicationContext()).loadRoundImage(picUrls.get(1), posterPic2, 5.0F);
            }
            // A missing show flag counts as false, which hides the QR image and the tip.
            setQrAndTipVisible(bundle.getBoolean("show", false));
            showGoodsInfo(goodsShareBean);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * Does nothing for a null bean. A coupon counts as present only when the parsed coupon amount
     * is above zero. That branch shows the coupon block and a struck-through original price. The
     * other branch hides the coupon block with INVISIBLE, which keeps its space, and uses the
     * price type as the prefix.
     */
    private void showGoodsInfo(GoodsShareBean goodsData) {
        if (goodsData != null) {
            boolean hasCoupon = NumberUtil.parseDouble(goodsData.getQuan_price()) > 0.0;
            if (hasCoupon) {
                // 有优惠券
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String originalPrice = "" + NumberUtil.formatPrice(goodsData.getOriginal_price());
                tvPriceOrigin.setText(originalPrice);
                // setFlags replaces every existing paint flag with just strike-through and
                // anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG | TextPaint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsData.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "", goodsData.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "", NumberUtil.formatPrice(goodsData.getQuan_price())));
            } else {
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsData.getGoods_price_type() + "");
                tvPrice.setText(goodsData.getPrice());
            }


            // Only an is_tmall value of exactly 1 picks the first tag drawable; any other value
            // picks the second.
            boolean isTmall = goodsData.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsName = goodsData.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                //首行缩进
                SpannableString spanString = new SpannableString(goodsName);
                // The span covers the whole title and indents its first line by 23dp and later
                // lines by 0. An empty or null title leaves the view's previous text in place.
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(DisplayUtils.dp2px(23), 0);
                spanString.setSpan(leadingMarginSpan, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spanString);
            }
            // The end time is treated as seconds and multiplied by 1000 in long arithmetic to give
            // the milliseconds DateUtil receives; for example, 1,500,000,000 becomes
            // 1,500,000,000,000.
            long time = goodsShareBean.getGoods_end_time() * 1000L;
            String dateString = DateUtil.getMonth(time) + "" + DateUtil.getDayOfMonth(time) + "";
            tvLimitDate.setText(dateString);
        }
    }

    /**
     * Both views use INVISIBLE rather than GONE, so hiding them does not shift the poster layout.
     */
    public void setQrAndTipVisible(boolean isVisible) {
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With empty or null content, the image is made visible regardless of isShow and keeps its
     * current drawable. Otherwise visibility follows isShow, and a QR bitmap built from content
     * replaces the image.
     */
    public void showQrCode(String content, boolean isShow) {
        if (TextUtils.isEmpty(content)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            Bitmap qrBitmap = QrBitmapUtil.createQrCode(content);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }

    public void showQrError() {
        // Swaps in the error drawable but leaves visibility unchanged.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

}
