/*
 * Connects FragmentComments' three annotated view fields to the inflated layout and clears them
 * again. bind looks up each id in the source, casts the view to the field's type and writes the
 * field directly, so those fields must stay non-private and in this package.
 */
package com.calmero.shoppingguide.page.comments;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1453024.R;

public class FragmentComments$$ViewBinder<T extends FragmentComments> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field text when the id is missing from the
        // layout.
        target.load_status_view = finder.castView((View) finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeTarget = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    }


    @Override
    public void unbind(T target) {
        // Dropping the references lets the fragment outlive its views without holding on to them.
        target.load_status_view = null;
        target.swipeToLoadLayout = null;
        target.swipeTarget = null;
    }

}
