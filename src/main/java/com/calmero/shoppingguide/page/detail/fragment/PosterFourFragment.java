/*
 * Builds a share poster for one product: one large picture, three small ones, price and coupon
 * details, the title, an expiry line and a QR code. newInstance packs the product, the picture
 * URLs and a tip flag into the arguments. initView first sizes the four pictures, then reads those
 * arguments back, loads the pictures, applies the tip flag and fills the text fields through
 * bindGoods. The QR image is filled later from outside through setQrCode or showErrorQr, and
 * getImgQrShare exposes that view.
 */
package com.calmero.shoppingguide.page.detail.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dtk.lib_view.imageview.ImageLoaderHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterFourFragment extends BaseMvpFragment {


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

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;

    /**
     * Filled from the arguments in initView; bindGoods also reads this field for the end time.
     */
    private GoodsShareBean goodsShare;
    /**
     * Replaced in initView by the list from the arguments, which can leave it null.
     */
    private ArrayList<String> pics = new ArrayList<>();

    /**
     * The keys "pics" and "show" must match the ones read back in initView. If they differ, the
     * pictures are read as null and the tip stays hidden without any error.
     */
    public static PosterFourFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean isShowTip) {
        Bundle args = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        args.putSerializable(IntentKeys.GOODS_SHARE_BEAN, goodsShare);
        args.putStringArrayList("pics", pics);

        args.putBoolean("show", isShowTip);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make4;
    }

    @Override
    protected void initView(View rootView) {
        ViewGroup.LayoutParams lp = posterPic1.getLayoutParams();
        // The large picture is square and 20 dp narrower than 260 dp; if dp2px returned 520 and
        // 40, the side would be 480 px.
        lp.width = DisplayUtils.dp2px(260.0) - DisplayUtils.dp2px(20.0);
        lp.height = lp.width;
        posterPic1.setLayoutParams(lp);

        ViewGroup.LayoutParams lp2 = posterPic2.getLayoutParams();
        // The integer division truncates before the subtraction; with 520 and 40 this gives 520 /
        // 3 = 173, then 173 - 40 = 133 px per small square.
        lp2.width = DisplayUtils.dp2px(260.0) / 3 - DisplayUtils.dp2px(20.0);
        lp2.height = lp2.width;
        posterPic2.setLayoutParams(lp2);
        ViewGroup.LayoutParams lp3 = posterPic3.getLayoutParams();
        lp3.width = DisplayUtils.dp2px(260.0) / 3 - DisplayUtils.dp2px(20.0);
        lp3.height = lp3.width;
        posterPic3.setLayoutParams(lp3);
        ViewGroup.LayoutParams lp4 = posterPic4.getLayoutParams();
        lp4.width = DisplayUtils.dp2px(260.0) / 3 - DisplayUtils.dp2px(20.0);
        lp4.height = lp4.width;
        posterPic4.setLayoutParams(lp4);


        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(IntentKeys.GOODS_SHARE_BEAN);
            pics = bundle.getStringArrayList("pics");
            // At least four URLs are needed; with three or fewer, none of the pictures is loaded,
            // and entries beyond the fourth are ignored.
            if (pics != null && pics.size() > 3) {
                ImageLoaderHelper.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(0), posterPic1, 5.0F);
                ImageLoaderHelper.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(1), posterPic2, 5.0F);
                ImageLoaderHelper.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(2), posterPic3, 5.0F);
                ImageLoaderHelper.getInstance(getActivity().getApplicationContext()).loadRoundImage(pics.get(3), posterPic4, 5.0F);
            }
            // A missing "show" key defaults to false, which hides the tip and QR view.
            setTipVisible(bundle.getBoolean("show", false));
            bindGoods(goodsShare);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter();
    }

    private void bindGoods(GoodsShareBean goodsShare) {
        if (goodsShare != null) {
            // Only a coupon value that parses above zero counts as a coupon; zero or below takes
            // the plain-price branch.
            boolean hasCoupon = NumberUtil.parseDouble(goodsShare.getQuan_price()) > 0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);

                tvPriceOrigin.setText("¥" + NumberUtil.formatPrice(goodsShare.getOriginal_price()));
                // setFlags replaces every paint flag with just strike-through and anti-alias.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShare.getPrice());
                // The price label text is followed by the currency sign; a label "X" becomes "X¥".
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(goodsShare.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space, so the rest of the row does not shift.
                // The original-price view keeps whatever visibility the layout gave it.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }
            // Only the value 1 selects the first tag; any other value selects the second.
            boolean isTmall = goodsShare.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String goodsName = goodsShare.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString span = new SpannableString(goodsName);
                // Indents only the first line of the title by 23 dp; later lines get a margin of
                // 0. An empty or null title leaves the view's text unchanged.
                span.setSpan(
                        new LeadingMarginSpan.Standard(DisplayUtils.dp2px(23), 0), 0, span.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(span);
            }
            // The end time is treated as seconds and scaled to milliseconds; the long literal
            // makes the multiplication run in long arithmetic.
            long endTime = this.goodsShare.getGoods_end_time() * 1000L;
            String month = DateUtil.getMonth(endTime) + "月";
            String day = DateUtil.getDayOfMonth(endTime) + "日";
            // If getMonth returned 3 and getDayOfMonth returned 15, the text would be "3月15日前有效".
            String limitDate = month + day + "前有效";
            tvLimitDate.setText(limitDate);
        }
    }


    public void showErrorQr(){
        // Swaps in the error drawable but leaves the view's visibility as it is.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public void setTipVisible(boolean isVisible) {
        // Both views use INVISIBLE rather than GONE, so hiding them keeps their space in the
        // poster layout.
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    public void setQrCode(String qrCode, boolean isVisible) {
        // An empty code makes the QR view visible whatever isVisible says. The view keeps the
        // image it already holds.
        if (TextUtils.isEmpty(qrCode)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            // Only a non-empty code honours isVisible, and only then is a new QR bitmap generated
            // from it and set.
            imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            imgQrShare.setImageBitmap(QrBitmapUtil.createQrCode(qrCode));
        }
    }

    /**
     * The view is null after the binder's unbind, so callers should use it only while the
     * fragment's view exists.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
