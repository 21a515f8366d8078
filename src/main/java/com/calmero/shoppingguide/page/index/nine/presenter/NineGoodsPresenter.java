/*
 * Declares the two calls a tag goods page makes on its presenter; initParams comes before any
 * loadData.
 */
package com.calmero.shoppingguide.page.index.nine.presenter;

/**
 * A tag's goods list: initParams reads the tag from the page's intent and sets the list up, loadData
 * loads its first page (70002 first load and retry, 70001 pull to refresh).
 */
public interface NineGoodsPresenter {

    void initParams();

    void loadData(int type);
}
