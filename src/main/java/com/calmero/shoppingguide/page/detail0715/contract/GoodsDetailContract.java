/*
 * Declares the view callbacks GoodsDetailPresenter calls: one per load, plus a shared onError.
 * Each show method gets its load's data on the main thread. onError gets a failure from any load,
 * so the view cannot tell which one failed.
 */
package com.calmero.shoppingguide.page.detail0715.contract;

import com.calmero.shoppingguide.page.detail.bean.DetailPicBean;
import com.calmero.shoppingguide.page.detail.bean.RecommendHotBean;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.ShopInfoResponse;

import java.util.List;

/**
 * The goods detail page's parts.
 */
public interface GoodsDetailContract {

    /** What GoodsDetailPresenter's loads answer: each one's data, or the error. */
    interface View2 {
        void onError(Throwable throwable);

        void showCommentIntro(CommentIntroResponse introResponse);

        void showShopInfo(ShopInfoResponse.Shop shop);

        void showDetailPics(List<DetailPicBean> picList);

        void showRecommendHot(RecommendHotBean recommendBean);

        void showOthersBuy(List<DetailOthersBuyBean> goodsBuyList);
    }
}
