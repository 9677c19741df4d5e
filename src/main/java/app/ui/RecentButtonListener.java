/*
 * Handles the recent screen's buttons. Action 0 shows a confirmation dialog whose Yes and No
 * buttons are wired to ClearRecentConfirmListener actions 1 and 0. Any other action opens the
 * drawer of the hosting MainActivity.
 */
package app.ui;

import android.view.View;

import com.tormerio.pdfreader.MainActivity;

import app.dialog.AlertDialog;

/**
 * 最近文件页按钮的点击监听：清空最近列表或打开抽屉菜单。
 */
public final class RecentButtonListener implements View.OnClickListener
{
  /** 所属的最近文件 Fragment */
  public final RecentFragment fragment;
  public final int action;

  public RecentButtonListener(RecentFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    RecentFragment recent = fragment;
    switch (action) {
      case 0:
        // 点击清除按钮
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(recent.getActivity());
        mBuilder.setTitle("Clear Recent List");
        mBuilder.setCancelable(true);
        mBuilder.setMessage("Do you want to remove all the files from recent?");
        // Yes uses action 1, which deletes every row. No uses action 0, which only dismisses.
        mBuilder.setPositiveButton("Yes", new ClearRecentConfirmListener(recent, 1));
        mBuilder.setNegativeButton("No", new ClearRecentConfirmListener(recent, 0));
        mBuilder.create().show();
        return;
      default:
        ((MainActivity) recent.requireActivity()).drawer.open();
    }
  }
}
