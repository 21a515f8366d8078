/*
 * A single call fetches the rounds and builds the whole page.
 */
package com.calmero.shoppingguide.page.mrbj.presenter;

/**
 * Loads the half-fare page: one tab and goods list a round.
 */
public interface HalfFarePresenter {

  void loadData();
}
