/*
 * Binds the views of a goods detail fragment layout to its fields, and releases them. bind looks
 * up each required view by its resource id in the given source. Views stored in a more specific
 * type than View are also cast to that field's type. unbind clears every field that bind set, in
 * the same order, so the two methods must stay in step whenever a field is added or removed.
 */
package com.calmero.shoppingguide.page.detail0715;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1453024.R;

/**
 * ButterKnife calls bind while the layout is attached and calls unbind when the binding is
 * released; T may be the fragment or any subclass of it.
 */
public class GoodsDetailsTbFragment$$ViewBinder<T extends GoodsDetailsTbFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails at bind time if the id is absent from the inflated layout. The
        // quoted field description is used in that failure message. A field typed as plain View
        // needs no cast, which is why this line has no castView.
        target.view_title_bar_fix = finder.findRequiredView(source, R.id.view_title_bar_fix, "field 'view_title_bar_fix'");
        // castView converts the found view to the declared field type, here RelativeLayout. The id
        // and description are passed again so that a type mismatch is reported against the same
        // field.
        target.relative_goods_detail_top_base = finder.castView((View) finder.findRequiredView(source, R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'"), R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'");
        target.linearTitleBac = finder.castView((View) finder.findRequiredView(source, R.id.linear_title_bac, "field 'linearTitleBac'"), R.id.linear_title_bac, "field 'linearTitleBac'");
        target.viewTitleCutLine = finder.findRequiredView(source, R.id.view_title_cut_line, "field 'viewTitleCutLine'");
        // Lines like this one bind the four tab groups of the title bar. Each group has a
        // container, a label and an underline view. The third group also has a separate divider
        // view.
        target.linear_detail_indicator1 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'"), R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'");
        target.tv_detail_indicator1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'"), R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'");
        target.view_detail_indicator1 = finder.findRequiredView(source, R.id.view_detail_indicator1, "field 'view_detail_indicator1'");
        target.linear_detail_indicator2 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'"), R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'");
        target.tv_detail_indicator2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'"), R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'");
        target.view_detail_indicator2 = finder.findRequiredView(source, R.id.view_detail_indicator2, "field 'view_detail_indicator2'");
        target.linear_detail_indicator3 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'"), R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'");
        target.tv_detail_indicator3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'"), R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'");
        target.view_detail_indicator3 = finder.findRequiredView(source, R.id.view_detail_indicator3, "field 'view_detail_indicator3'");
        target.v_detail_indicator3_cut = finder.findRequiredView(source, R.id.v_detail_indicator3_cut, "field 'v_detail_indicator3_cut'");
        target.linear_detail_indicator4 = finder.castView((View) finder.findRequiredView(source, R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'"), R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'");
        target.tv_detail_indicator4 = finder.castView((View) finder.findRequiredView(source, R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'"), R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'");
        target.view_detail_indicator4 = finder.findRequiredView(source, R.id.view_detail_indicator4, "field 'view_detail_indicator4'");
        target.relative_title_back = finder.castView((View) finder.findRequiredView(source, R.id.relative_title_back, "field 'relative_title_back'"), R.id.relative_title_back, "field 'relative_title_back'");
        target.viewTitleLeftBac = finder.findRequiredView(source, R.id.view_title_left_bac, "field 'viewTitleLeftBac'");
        target.imageTitleLeft = finder.castView((View) finder.findRequiredView(source, R.id.image_title_left, "field 'imageTitleLeft'"), R.id.image_title_left, "field 'imageTitleLeft'");
        target.relative_title_more = finder.castView((View) finder.findRequiredView(source, R.id.relative_title_more, "field 'relative_title_more'"), R.id.relative_title_more, "field 'relative_title_more'");
        target.viewTitleRightBac = finder.findRequiredView(source, R.id.view_title_right_bac, "field 'viewTitleRightBac'");
        target.imageTitleRight = finder.castView((View) finder.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight'"), R.id.image_title_right, "field 'imageTitleRight'");
        // The field is declared as BetterRecyclerView, so the layout must hold that widget class
        // under this id; a plain RecyclerView would fail the cast.
        target.recycler_goods_detail = finder.castView((View) finder.findRequiredView(source, R.id.recycler_goods_detail, "field 'recycler_goods_detail'"), R.id.recycler_goods_detail, "field 'recycler_goods_detail'");
        target.linearFloatBtnToTop = finder.castView((View) finder.findRequiredView(source, R.id.linear_float_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_to_top, "field 'linearFloatBtnToTop'");
        // The frame container into which the fragment places its comment page as a child fragment.
        target.detailFgContent = finder.castView((View) finder.findRequiredView(source, R.id.detail_fg_content, "field 'detailFgContent'"), R.id.detail_fg_content, "field 'detailFgContent'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the fragment drop its references to the view tree once the views
        // are released. Code that runs after unbind must not touch these fields.
        target.view_title_bar_fix = null;
        target.relative_goods_detail_top_base = null;
        target.linearTitleBac = null;
        target.viewTitleCutLine = null;
        target.linear_detail_indicator1 = null;
        target.tv_detail_indicator1 = null;
        target.view_detail_indicator1 = null;
        target.linear_detail_indicator2 = null;
        target.tv_detail_indicator2 = null;
        target.view_detail_indicator2 = null;
        target.linear_detail_indicator3 = null;
        target.tv_detail_indicator3 = null;
        target.view_detail_indicator3 = null;
        target.v_detail_indicator3_cut = null;
        target.linear_detail_indicator4 = null;
        target.tv_detail_indicator4 = null;
        target.view_detail_indicator4 = null;
        target.relative_title_back = null;
        target.viewTitleLeftBac = null;
        target.imageTitleLeft = null;
        target.relative_title_more = null;
        target.viewTitleRightBac = null;
        target.imageTitleRight = null;
        target.recycler_goods_detail = null;
        target.linearFloatBtnToTop = null;
        target.detailFgContent = null;
    }
}
