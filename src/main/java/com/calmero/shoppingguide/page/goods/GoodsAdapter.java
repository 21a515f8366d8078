package com.calmero.shoppingguide.page.goods;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * Goods as lists show them: picture and title. A tap opens the goods' detail.
 */
public class GoodsAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

  public GoodsAdapter(List<NormGoodsBean> goods, String eventRoute) {
    super(R.layout.item_goods, goods);
  }

  @Override
  protected void convert(BaseViewHolder helper, NormGoodsBean item) {
    helper.setText(R.id.tv_goods_title, item.getTitle());
    ImageView image = helper.getView(R.id.img_goods_pic);
    Glide.with(image.getContext()).load(item.getImage()).into(image);
  }
}
