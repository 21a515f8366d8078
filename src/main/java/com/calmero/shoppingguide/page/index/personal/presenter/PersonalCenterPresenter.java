package com.calmero.shoppingguide.page.index.personal.presenter;

/**
 * The personal center tab's work.
 */
public interface PersonalCenterPresenter {

    /** Sets up the taps and loads the tab's activity image and grids. */
    void initPage();

    /** Shows the user, sign state and points, or the login prompt when not logged in. */
    void refreshPage();
}
