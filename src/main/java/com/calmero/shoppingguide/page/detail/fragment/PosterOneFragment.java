/*
 * Builds a share poster from one large picture plus the goods' price, coupon, channel tag, title,
 * expiry date and an optional QR code. newInstance packs the goods bean, the picture URLs and a QR
 * flag into the fragment arguments. initView sizes the main picture, reads those arguments back,
 * loads the first URL and sets the QR visibility, then fills the text views through bindGoodsInfo.
 * The QR methods are public so the host can later put in a generated code or an error image, or
 * reach the view itself.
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
 * 分享海报制作 1张大图
 */
public class PosterOneFragment extends BaseMvpFragment {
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
    /**
     * Assigned in initView before bindGoodsInfo runs, and that order matters because bindGoodsInfo
     * takes the end time from this field.
     */
    private GoodsShareBean goodsShareBean;
    /**
     * Starts empty but is replaced by the arguments' list, which is null if no list was stored
     * under "pics".
     */
    ArrayList<String> pics = new ArrayList<>();


    /**
     * Stores all three values in the argument Bundle under the keys initView reads back. Arguments
     * survive the fragment being recreated, unlike constructor parameters. Either list or bean may
     * be null.
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsShareBean,ArrayList<String> pics,boolean isShowQr) {
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(IntentKeys.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", isShowQr);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View rootView) {
        // Forces the main picture to a square 260 units wide through DisplayUtils.dp2px, overriding
        // the size in the layout.
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        params.width = DisplayUtils.dp2px(260);
        params.height = params.width;
        // Handing the params back is what requests a new layout; changing their fields alone would
        // not.
        posterPic1.setLayoutParams(params);

        Bundle extras = getArguments();
        // With no arguments nothing is loaded or bound, and the tip and QR views keep the
        // visibility the layout gives them.
        if (extras != null) {
            goodsShareBean = (GoodsShareBean) extras.getSerializable(IntentKeys.KEY_BEAN);
            pics = extras.getStringArrayList("pics");
            // Only the first URL is used. A null or empty list leaves the picture unloaded.
            if (pics != null && pics.size() > 0) {
                // getActivity must be non-null here, so the fragment has to be attached when
                // initView runs. The loader gets the application context.
                com.dtk.lib_view.imageview.ImageLoaderHelper.getInstance(getActivity().getApplicationContext()).loadCornerImage(pics.get(0),posterPic1, 5, 5,0,0);
            }
            // The QR area stays hidden when the flag was never stored.
            setQrVisible(extras.getBoolean("show", false));
            bindGoodsInfo(goodsShareBean);
        }
    }

    /**
     * 绑定商品数据
     */
    private void bindGoodsInfo(GoodsShareBean data) {
        if (data != null) {
            // A coupon counts only when its parsed amount is above zero. In that case the coupon
            // box and the original price are shown, the price prefix comes from
            // getGoods_price_text, and the coupon text is the formatted amount followed by 元券.
            if (NumberUtil.parseDouble(data.getQuan_price()) > 0) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText("¥" + NumberUtil.formatPrice(data.getOriginal_price()));
                // setFlags replaces the whole flag set, so this paint keeps only strike-through
                // and anti-aliasing.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(data.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", data.getGoods_price_text()));

                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatPrice(data.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon box's space, so the rest of the poster does not
                // shift. In this branch the prefix comes from getGoods_price_type instead.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(data.getGoods_price_type() + "¥");
                tvPrice.setText(data.getPrice());
            }
            // Only an is_tmall value of exactly 1 picks the view_ic_tmall_tag_long drawable. Zero
            // or any other value picks view_ic_taobao_tag_long.
            boolean isTmall = data.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String title = data.getTitle();
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // Indents only the first line of the title by 23 units, and later lines start at
                // the edge. A null or empty title leaves the view's layout text.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DisplayUtils.dp2px(23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // Scaled by 1000 in long arithmetic before DateUtil reads it, so a large end time
            // cannot overflow int.
            long deadline = goodsShareBean.getGoods_end_time() * 1000L;
            // If getMonth gives 3 and getDayOfMonth gives 15, the text reads 3月15日前有效.
            String limitDate = DateUtil.getMonth(deadline) + "月" + DateUtil.getDayOfMonth(deadline) + "日前有效";
            tvLimitDate.setText(limitDate);
        }
    }


    /**
     * 是否展示二维码提示
     */
    public void setQrVisible(boolean isVisible) {
        // INVISIBLE rather than GONE keeps the space of the tip and the QR image, so hiding them
        // leaves the other poster views in place.
        tv_tip1.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 显示二维码
     *
     * @param isVisible 是否可见
     */
    public void showQrCode(String qrContent, boolean isVisible) {
        // An empty qrContent forces the image visible whatever isVisible says, and it keeps the
        // image it already had.
        if (TextUtils.isEmpty(qrContent)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            // A new bitmap is built from qrContent on every call, replacing whatever the view
            // showed before.
            imgQrShare.setImageBitmap(QrBitmapUtil.createQrCode(qrContent));
        }
    }

    /**
     * 显示错误的二维码
     */
    public void showErrorQrCode() {
        // getResources needs the fragment attached to a context. The error drawable replaces any
        // earlier QR bitmap, but the view's visibility is left as it was.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * 获取二维码控件
     */
    public AppCompatImageView getQrImageView() {
        // Returns the bound view itself, so callers get null once unbind has run.
        return imgQrShare;
    }

}
