/*
 * Handles the PDF viewer's toolbar buttons. Action 0 does nothing. Action 1 shows a popup menu
 * anchored to the clicked view, with icons, and makes the viewer the item listener. Action 2
 * builds the go-to-page dialog and wires its buttons to GotoPageDialogListener actions 1 (cancel)
 * and 2 (ok). Any other action finishes the viewer.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tormerio.pdfreader.PdfViewer;
import com.tormerio.pdreader.R;

import app.dialog.AlertDialog;

import app.menu.MenuModel;
import app.menu.MenuWindow;
import app.menu.PdfMenuHelper;

import app.widget.AnchoredMenu;

/**
 * PDF 阅读页按钮的点击监听：弹出菜单、显示跳转页码对话框或关闭页面。
 */
public final class PdfMenuListener implements View.OnClickListener
{
  public final PdfViewer viewer;
  public final int action;

  public PdfMenuListener(PdfViewer viewer, int action) {
    this.action = action;
    this.viewer = viewer;
  }

  @Override
  public final void onClick(View view) {
    PdfViewer pdfViewer = this.viewer;
    switch (action) {
      case 0:
        break;
      case 1:
        AnchoredMenu navigationMenu = new AnchoredMenu(pdfViewer, view);
        // Menu item clicks are handled by the viewer itself.
        navigationMenu.itemClickListener = pdfViewer;
        navigationMenu.inflate(R.menu.pdf_menu_open);
        MenuModel menu = (MenuModel) navigationMenu.menu;
        PdfMenuHelper popupMenu = new PdfMenuHelper(pdfViewer, menu, view);
        // 弹出菜单时显示图标
        popupMenu.forceShowIcon = true;
        MenuWindow popup = popupMenu.popup;
        if (popup != null) {
          // forceShowIcon is always set on the helper. It is set on the popup window too, when one
          // exists.
          popup.setForceShowIcon(true);
        }
        popupMenu.show();
        return;
      case 2:
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(pdfViewer);
        View convertView =
                LayoutInflater.from(pdfViewer).inflate(R.layout.goto_page, null);
        mBuilder.setView(convertView);
        AlertDialog dialog = mBuilder.create();
        dialog.setCancelable(true);
        final Button cancelButton = convertView.findViewById(R.id.cancel3);
        final Button okButton = convertView.findViewById(R.id.ok3);
        TextView pno = convertView.findViewById(R.id.pnumber);
        final EditText pageN = convertView.findViewById(R.id.pageN);
        // For 12 pages the label reads "( 1 - 12 )", the same range GotoPageDialogListener
        // accepts.
        pno.setText("( 1 - " + pdfViewer.pageCount + " )");
        // Both buttons share pageN and dialog, so OK reads the field the user typed in, and either
        // button dismisses the same dialog.
        cancelButton.setOnClickListener(new GotoPageDialogListener(pdfViewer, pageN, dialog, 1));
        okButton.setOnClickListener(new GotoPageDialogListener(pdfViewer, pageN, dialog, 2));
        dialog.show();
        // Focus is requested after show() so that the keyboard opens for the page field.
        pageN.requestFocus();
        pdfViewer.documentHelper.showKeyboard(pageN);
        return;
      default:
        pdfViewer.finish();
    }
  }
}
