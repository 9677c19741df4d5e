/*
 * Handles the buttons of two viewer dialogs that share one EditText. Action 0 takes the text as
 * the password and reloads viewer.uri with an ErrorHandler attached. Action 1 cancels. Action 2
 * checks the text as a page number and reloads the document opened at that page. Any other action
 * closes the viewer. PdfMenuListener creates actions 1 and 2 for the go-to-page dialog. Each path
 * first hides the keyboard and dismisses the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tormerio.pdfreader.PdfViewer;

import app.dialog.AlertDialog;

import app.handlers.ErrorHandler;

import app.pdf.PageRequest;

/**
 * 密码对话框与跳转页码对话框的按钮监听。
 */
public final class GotoPageDialogListener implements View.OnClickListener
{
  public final PdfViewer viewer;

  public final EditText input;

  public final AlertDialog dialog;
  public final int action;

  public GotoPageDialogListener(PdfViewer viewer, EditText input,
                  AlertDialog dialog, int action) {
    this.action = action;
    this.viewer = viewer;
    this.input = input;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    AlertDialog dialog = this.dialog;
    EditText input = this.input;
    PdfViewer viewer = this.viewer;
    switch (action) {
      case 0: {
        viewer.documentHelper.hideKeyboard(input);
        dialog.dismiss();
        // The password is kept on the viewer, so a later page jump reloads the document with it.
        viewer.password = input.getText().toString();
        PageRequest request = viewer.pdfView.fromUri(viewer.uri);
        // Only the password path attaches an error listener. The page-jump reload below has none.
        request.errorListener = new ErrorHandler(this);
        request.spacing = 10;
        request.password = viewer.password;
        request.callbacks = viewer;
        request.load();
        return;
      }
      case 1:
        viewer.documentHelper.hideKeyboard(input);
        dialog.dismiss();
        return;
      case 2: {
        viewer.documentHelper.hideKeyboard(input);  // Hide Keyboard
        dialog.dismiss();
        String n = input.getText().toString();
        String ERROR = "Invalid Page Number.";
        int page = 0;
        // Empty input, non-numeric input, numbers below 1 and numbers above pageNumber all give the
        // error. For example, with 12 pages "12" is accepted, while "13", "-1" and "abc" are rejected.
        int length = n.length();
        if (length != 0) {
          try {
            page = Integer.parseInt(n);
          } catch (NumberFormatException e) {
            // Leaving 0 makes the range check below fail, so text that does not parse ends in the
            // same error as an out-of-range number.
            page = 0;
          }
          ERROR = page > 0 && page <= viewer.pageCount ? "" : ERROR;
        }
        if (ERROR.length() == 0) {
          dialog.dismiss();
          PageRequest request = viewer.pdfView.fromUri(viewer.uri);
          request.spacing = 10;
          request.password = viewer.password;
          request.callbacks = viewer;
          // The one-based input becomes a zero-based index: input "12" gives defaultPage 11.
          request.defaultPage = page - 1;
          request.swipeHorizontal = false;
          request.pageSnap = false;
          request.autoSpacing = false;
          request.load();
        } else {
          // The dialog has already been dismissed above, so a rejected entry needs the dialog to
          // be opened again.
          Toast.makeText(viewer, ERROR, Toast.LENGTH_LONG).show();
        }
        return;
      }
    default:
      viewer.documentHelper.hideKeyboard(input);  // Hide Keyboard
      dialog.dismiss();
      // Any action other than 0 to 2 closes the whole viewer, not just the dialog.
      viewer.finish();
    }
  }
}
