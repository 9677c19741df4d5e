/*
 * Builds and shows the star-rating dialog and keeps a handle to the app's private preferences.
 * showRateDialog inflates the layout, dims the window and starts a staggered star animation. It
 * gives every star a RateChoiceClickListener that shares the same views and texts, and gives the
 * rate button a ClickHandler. The animation runnables reach back to this object for its context
 * when loading animations. saveSortOrder writes one string to the same preferences.
 */
package app.files;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormerio.pdreader.R;

import app.common.StarFadeRunnable;
import app.dialog.ClickHandler;
import app.util.StarFillRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class RateDialogManager {
   public final Context context;
   public final SharedPreferences preferences;
   /**
    * Reassigned on each saveSortOrder call, so it holds the most recent editor.
    */
   public SharedPreferences.Editor editor;

   public RateDialogManager(Context context) {
      this.context = context;
      preferences = context.getSharedPreferences("acmesoft.pdfreader", Context.MODE_PRIVATE);
   }

   public final void showRateDialog() {
      final Dialog dialog = new Dialog(context, R.style.mydialog);
      dialog.setContentView(R.layout.dialog_rate);
      Window window = dialog.getWindow();
      if (window != null) {
         // The window spans the full width and fits its content in height. The dim flag added here
         // is removed again by ClearWindowFlagOnDismissListener when the dialog is dismissed.
         window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
         window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         window.setDimAmount(0.5f);
         window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      }
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(true);
      dialog.setOnDismissListener(new ClearWindowFlagOnDismissListener(window));
      Button rateButton = (Button) dialog.findViewById(R.id.rate_us);
      ImageView emojiView = (ImageView) dialog.findViewById(R.id.emojiIcon);
      TextView headerView = (TextView) dialog.findViewById(R.id.r_head);
      TextView messageView = (TextView) dialog.findViewById(R.id.r_head1);
      TextView detailView = (TextView) dialog.findViewById(R.id.r_head2);
      final ImageView star1 = (ImageView) dialog.findViewById(R.id.rate_ic1);
      final ImageView star2 = (ImageView) dialog.findViewById(R.id.rate_ic2);
      final ImageView star3 = (ImageView) dialog.findViewById(R.id.rate_ic3);
      final ImageView star4 = (ImageView) dialog.findViewById(R.id.rate_ic4);
      final ImageView star5 = (ImageView) dialog.findViewById(R.id.rate_ic5);
      // Initial state shows only the header, and the rate button stays disabled until a star is
      // tapped; RateChoiceClickListener reverses both.
      headerView.setVisibility(View.VISIBLE);
      messageView.setVisibility(View.GONE);
      detailView.setVisibility(View.GONE);
      rateButton.setEnabled(false);
      String message1 = context.getApplicationContext().getString(R.string.rate_msg123);
      String detail1 = context.getApplicationContext().getString(R.string.rate_msg123a);
      String message4 = context.getApplicationContext().getString(R.string.rate_msg4);
      String message5 = context.getApplicationContext().getString(R.string.rate_msg5);
      String detail5 = context.getApplicationContext().getString(R.string.rate_msg45a);
      String buttonLabel = context.getApplicationContext().getString(R.string.rate_msgR);
      String buttonLabel5 = context.getApplicationContext().getString(R.string.rate_msgRa);
      // Staggered intro, 250 ms apart: star1 starts at once and star2 at 250 ms. At 500 ms star3
      // rotates and star2 fills, and at 750 ms star4 rotates and star3 fills. At 1000 ms star5
      // rotates and star4 fills, and all five are emptied when that rotation ends.
      star1.post(new StarFillRunnable(this, 2, star1));
      star2.postDelayed(new StarFadeRunnable(this, star2, star1, star5, 11), 250);
      ImageView star3Ref = star3;
      star3Ref.postDelayed(new StarViewAnimationRunnable(this, star3Ref, star2, 0), 500);
      ImageView star4Ref = star4;
      star4Ref.postDelayed(new StarViewAnimationRunnable(this, star4Ref, star3, 1), 750);
      StarSequenceRunnable runnable = new StarSequenceRunnable(this, star5, star4, star1, star2, star3);
      star5.postDelayed(runnable, 1000);
      // Each star gets its own listener instance with identical arguments, since the listener
      // tells stars apart by the clicked view.
      Iterator iterator = new ArrayList(Arrays.asList(new ImageView[]{star1, star2, star3, star4, star5})).iterator();
      while (iterator.hasNext()) {
         ImageView v = (ImageView) iterator.next();
         v.setOnClickListener(new RateChoiceClickListener(rateButton, headerView, messageView, detailView, star1, star2, star3, star4, star5, emojiView, message1, detail1, buttonLabel, message4, detail5, buttonLabel5, message5));
      }
      rateButton.setOnClickListener(new ClickHandler(this, dialog, rateButton, buttonLabel));
      dialog.show();
   }

   /**
    * Saves the sort order under "checked_rb". commit writes synchronously before returning.
    */
   public final void saveSortOrder(String order) {
      editor = preferences.edit();
      editor.putString("checked_rb", order);
      editor.commit();
   }
}
