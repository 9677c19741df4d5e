/*
 * Holds the state of a custom alert dialog: title, message, icon, list and custom views, plus the
 * text, icon and click message for each of the positive, negative and neutral buttons. The
 * constructor reads layout resources, icon size and a title flag from the alertDialogStyle theme
 * attribute, and asks the dialog for a window without a title bar. setButton records a button's
 * text and, when a listener is given, a Message from dialogHandler that carries the button
 * constant and the listener. The static helpers search a view tree for text editors, toggle scroll
 * indicators, and pick which of two candidate views becomes a container.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

import com.tormerio.pdreader.R;

import app.style.AlertDialogStyleable;

public final class DialogController {
   public final Context context;
   public final AlertDialog dialogInterface;
   public final Window window;
   public CharSequence title;
   public CharSequence message;
   public AlertController.RecycleListView listView;
   public View customView;
   public int iconId;
   public Drawable icon;
   public ImageView iconView;
   public TextView titleView;
   public TextView messageView;
   public View customPanel;
   public Button positiveButton;
   public CharSequence positiveButtonText;
   public Message positiveButtonMessage;
   public Drawable positiveButtonIcon;
   public Button negativeButton;
   public CharSequence negativeButtonText;
   public Message negativeButtonMessage;
   public Drawable negativeButtonIcon;
   public Button neutralButton;
   public CharSequence neutralButtonText;
   public Message neutralButtonMessage;
   public Drawable neutralButtonIcon;
   public NestedScrollView scrollView;
   public boolean showing;
   public final int buttonPanelLayoutRes;
   public final int listItemLayoutRes;
   public final int listLayoutRes;
   public final int dialogLayoutRes;
   public final int iconSize;
   public final boolean showTitle;
   public final ControllerAction buttonHandler;
   public final ButtonHandler dialogHandler;
   public ListAdapter listAdapter;
   public int selectedIndex;
   public int lastCheckedIndex;

   public DialogController(Context context, AlertDialog dialogInterface, Window window) {
      super();
      this.showing = false;
      this.selectedIndex = 0;
      this.lastCheckedIndex = -1;
      this.buttonHandler = new ControllerAction(0, this);
      this.context = context;
      this.dialogInterface = dialogInterface;
      this.window = window;
      this.dialogHandler = new ButtonHandler(dialogInterface);
      // Values are read by index into AlertDialogStyleable.ATTRS, so each index must match that
      // array's order; a missing resource defaults to 0 and a missing title flag to true.
      TypedArray a = context.obtainStyledAttributes((AttributeSet) null,
              AlertDialogStyleable.ATTRS, R.attr.alertDialogStyle, 0);
      this.dialogLayoutRes = a.getResourceId(0, 0);
      a.getResourceId(2, 0);
      this.listLayoutRes = a.getResourceId(4, 0);
      a.getResourceId(5, 0);
      this.listItemLayoutRes = a.getResourceId(7, 0);
      this.buttonPanelLayoutRes = a.getResourceId(3, 0);
      this.showTitle = a.getBoolean(6, true);
      this.iconSize = a.getDimensionPixelSize(1, 0);
      a.recycle();
      // FEATURE_NO_TITLE drops the window's own title bar; it has to be
      // requested before any content is set.
      dialogInterface.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
   }

   /**
    * Depth-first search that returns true as soon as the view itself or any descendant reports
    * that it is a text editor; children are checked from the last index down, and an empty
    * ViewGroup yields false.
    */
   public static boolean hasTextEditor(View candidate) {
      if (candidate.onCheckIsTextEditor()) {
         return true;
      } else if (!(candidate instanceof ViewGroup)) {
         return false;
      } else {
         ViewGroup v = (ViewGroup) candidate;

         int i = v.getChildCount();
         do {
            if (i <= 0) {
               return false;
            }

            // Decrementing before the recursive call turns the count into a valid index, so a
            // group of 3 children checks indexes 2, 1 and 0.
            --i;
         } while (!hasTextEditor(v.getChildAt(i)));

         return true;
      }
   }

   public static void updateScrollArrows(View view, View topArrow, View bottomArrow) {
      if (topArrow != null) {
         // A hidden arrow is INVISIBLE, so it keeps its layout space. Direction -1
         // asks whether the content can scroll up, 1 whether it can scroll down.
         topArrow.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
      }

      if (bottomArrow != null) {
         bottomArrow.setVisibility(view.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
      }

   }

   /**
    * Returns first as the container when it is non-null, otherwise second, and a ViewStub is
    * replaced by its inflated layout. When first wins, second is detached from its parent so only
    * one container stays in the hierarchy; if both are null, the result is null.
    */
   public static ViewGroup inflateContainer(View first, View second) {
      if (first == null) {
         return (ViewGroup) (second instanceof ViewStub ? ((ViewStub) second).inflate() : (ViewGroup) second);
      } else {
         if (second != null) {
            ViewParent container = second.getParent();
            if (container instanceof ViewGroup) {
               ((ViewGroup) container).removeView(second);
            }
         }

         return (ViewGroup) (first instanceof ViewStub ? ((ViewStub) first).inflate() : (ViewGroup) first);
      }
   }

   /**
    * whichButton must be BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL, or an
    * IllegalArgumentException is thrown; a null listener stores a null message, and any earlier
    * icon for that button is cleared.
    */
   public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
      Message message = null;
      if (listener != null) {
         message = this.dialogHandler.obtainMessage(whichButton, listener);
      }

      switch (whichButton) {
         case DialogInterface.BUTTON_NEUTRAL:
            this.neutralButtonText = text;
            this.neutralButtonMessage = message;
            this.neutralButtonIcon = null;
            break;
         case DialogInterface.BUTTON_NEGATIVE:
            this.negativeButtonText = text;
            this.negativeButtonMessage = message;
            this.negativeButtonIcon = null;
            break;
         case DialogInterface.BUTTON_POSITIVE:
            this.positiveButtonText = text;
            this.positiveButtonMessage = message;
            this.positiveButtonIcon = null;
            break;
         default:
            throw new IllegalArgumentException("Button does not exist");
      }
   }
}
