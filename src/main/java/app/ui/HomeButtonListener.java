/*
 * Handles the home screen buttons, with the action set by HomeFragment. Action 0 opens the
 * activity's drawer. Action 1 builds the sort dialog. Action 2 shows the search field. Any other
 * action closes the search field. The sort dialog restores the last choice saved under
 * "checked_rb", marks that radio button, and gives each of the six buttons a ClickHandler. Opening
 * and closing search toggle the same four views in opposite directions.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.tormerio.pdfreader.MainActivity;
import com.tormerio.pdreader.R;

import app.files.DialogActionClickListener;
import app.files.FileCache;

import app.dialog.AlertDialog;
import app.dialog.ClickHandler;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 主页按钮的点击监听：打开抽屉菜单、排序文件列表、显示或关闭搜索框。
 */
public final class HomeButtonListener implements View.OnClickListener
{
  /** 所属的主页 Fragment */
  public final HomeFragment fragment;
  /**
   * 0 opens the drawer, 1 sorts, 2 opens search, and any other value closes search.
   */
  public final int action;

  public HomeButtonListener(HomeFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    HomeFragment home = fragment;
    switch (action) {
      case 0:
      ((MainActivity) home.requireActivity()).drawer.open();
        return;
      case 1:
        // 排序列表
        var helper = home.documentHelper;
        var fileList = FileCache.pendingFiles;
        var adapter = home.fileAdapter;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(helper
                .activity);
        View convertView =
                LayoutInflater.from(helper
                        .activity).inflate(R.layout.sort_pdf, null);
        mBuilder.setView(convertView);
        var dialog = mBuilder.create();
        dialog.setCancelable(true);
        final RadioButton nma = convertView.findViewById(R.id.name_a);
        final RadioButton nmd = convertView.findViewById(R.id.name_d);
        final RadioButton da = convertView.findViewById(R.id.date_a);
        final RadioButton dd = convertView.findViewById(R.id.date_d);
        final RadioButton za = convertView.findViewById(R.id.size_a);
        final RadioButton zd = convertView.findViewById(R.id.size_d);
        final Button ok = convertView.findViewById(R.id.ok);
        // With nothing saved, "name_a" is used, so the first opening checks the name-ascending
        // button.
        String last =
                helper.preferences.preferences
                        .getString("checked_rb", "name_a");
        // 恢复上次选中的排序方式
        switch (last) {
          case "date_a":
            helper.selectedRadio = da;
            break;
          case "date_d":
            helper.selectedRadio = dd;
            break;
          case "name_a":
            helper.selectedRadio = nma;
            break;
          case "name_d":
            helper.selectedRadio = nmd;
            break;
          case "size_a":
            helper.selectedRadio = za;
            break;
          case "size_d":
            helper.selectedRadio = zd;
            break;
          // An unrecognised saved key leaves selectedRadio as it was before this click.
          default:
            break;
        }
        // The button is checked before the listeners are attached below.
        helper.selectedRadio.setChecked(true);
        for (RadioButton rb : new ArrayList<>(Arrays.asList(new RadioButton[]
                {nma, nmd, da, dd, za, zd}))) {
          // All six buttons share the same helper, cached file list and adapter instance from the
          // moment the dialog opened.
          rb.setOnClickListener(new ClickHandler(helper, rb, fileList, adapter));
        }

        // The OK button gets action 1 of DialogActionClickListener. The radio buttons carry the
        // ClickHandlers.
        ok.setOnClickListener(new DialogActionClickListener(dialog, 1));
        dialog.show();
        return;
      case 2:
        home.searchInput.setVisibility(View.VISIBLE);
        home.searchCloseButton.setVisibility(View.VISIBLE);
        home.searchButton.setVisibility(View.GONE);
        home.appTitle.setVisibility(View.GONE);
        // Focus is requested before showKeyboard so that the keyboard opens for the search field.
        home.searchInput.requestFocus();
        home.documentHelper.showKeyboard(home.searchInput);
        return;
      default:
        // The keyboard is hidden while the field is still visible.
        home.documentHelper.hideKeyboard(home.searchInput);
        // Clearing the text fires HomeFragment.afterTextChanged with an empty filter. Every name
        // contains the empty string, so the full cached list is shown again.
        home.searchInput.setText((CharSequence) null);
        home.searchCloseButton.setVisibility(View.GONE);
        home.searchInput.setVisibility(View.GONE);
        home.searchButton.setVisibility(View.VISIBLE);
        home.appTitle.setVisibility(View.VISIBLE);
    }
  }
}
