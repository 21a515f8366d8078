/*
 * The view side of a ranking page: showList receives the whole ranking entity, showMessage a plain
 * text, and the other methods the load states.
 */
package com.calmero.shoppingguide.page.rank.contract;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;

/**
 * A ranking page: the presenter shows loading, then the ranking or the error.
 */
public interface SnapUpListContract {

    interface IView {
        void showMessage(String message);

        void showLoading(String message);

        void hideLoading();

        void showError(Throwable e);

        void showList(SnapUpListItemEntityPhp entity);
    }
}
