/*
 * Screen that MinePresenterImpl drives; isFinishing lets it skip late replies.
 */
package com.health.patient.tabmine;

public interface MineView {
  void showProgress();

  void hideProgress();

  void setHttpException(String error);

  void refreshMyInfo(String result);

  boolean isFinishing();
}
