package com.calmero.shoppingguide.page.list.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.util.intent.GoodsDetailRouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoaderHelper;

import java.util.List;

/**
 * The goods lists' one adapter (item_norm_goods_list: picture, title, price, original price). A
 * tap on a goods opens its detail through GoodsDetailRouter, with the list's statistics route.
 */
public class NormGoodsListAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public NormGoodsListAdapter(List<NormGoodsBean> data, String eventRoute) {
        super(R.layout.item_norm_goods_list, data);
        setOnItemClickListener((adapter, view, position) -> {
            NormGoodsBean goods = getData().get(position);
            IntentGoodsDetailBean jumpBean = new IntentGoodsDetailBean();
            jumpBean.setId(goods.getId());
            jumpBean.setImage(goods.getImage());
            jumpBean.setGoodsName(goods.getTitle());
            jumpBean.setEventRoute(eventRoute);
            GoodsDetailRouter.toGoodsDetail(view.getContext(), jumpBean);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        helper.setText(R.id.tv_norm_goods_title, item.getTitle())
                .setText(R.id.tv_norm_goods_price, helper.itemView.getContext().getString(R.string.norm_goods_price, NumberUtil.formatPrice(item.getPrice())))
                .setText(R.id.tv_norm_goods_original_price, helper.itemView.getContext().getString(R.string.norm_goods_price, NumberUtil.formatPrice(item.getOriginalPrice())));
        TextView originalPrice = helper.getView(R.id.tv_norm_goods_original_price);
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ImageLoaderHelper.getInstance(helper.itemView.getContext()).loadRoundImage(item.getImage(), helper.getView(R.id.img_norm_goods_pic), 4);
    }
}
