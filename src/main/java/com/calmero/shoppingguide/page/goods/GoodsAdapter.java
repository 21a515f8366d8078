package com.calmero.shoppingguide.page.goods;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmero.shoppingguide.model.IntentGoodsDetailBean;
import com.calmero.shoppingguide.util.intent.GoodsDetailRouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1453024.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * Goods as lists show them: picture and title. A tap opens the goods' detail, passing on the list's
 * statistics route.
 */
public class GoodsAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

  public GoodsAdapter(List<NormGoodsBean> goods, String eventRoute) {
    super(R.layout.item_goods, goods);
    setOnItemClickListener((adapter, view, position) -> {
      NormGoodsBean item = getData().get(position);
      IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
      bean.setId(item.getId());
      bean.setImage(item.getImage());
      bean.setGoodsName(item.getTitle());
      bean.setEventRoute(eventRoute);
      GoodsDetailRouter.toGoodsDetail(view.getContext(), bean);
    });
  }

  @Override
  protected void convert(BaseViewHolder helper, NormGoodsBean item) {
    helper.setText(R.id.tv_goods_title, item.getTitle());
    ImageView image = helper.getView(R.id.img_goods_pic);
    Glide.with(image.getContext()).load(item.getImage()).into(image);
  }
}
