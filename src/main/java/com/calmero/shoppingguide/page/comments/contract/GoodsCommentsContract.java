/*
 * Only the view side is declared; GoodsCommentsPresenter calls showComments with the result's
 * data, or onError, on the main thread.
 */
package com.calmero.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;

/**
 * A goods' comments: the presenter loads them, the view shows them or the error.
 */
public interface GoodsCommentsContract {

    interface CommentsView {
        void showComments(GoodsDCommentsResponse result);

        void onError(Throwable throwable);
    }
}
