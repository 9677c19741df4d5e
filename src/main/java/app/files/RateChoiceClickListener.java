/*
 * Updates the rating dialog when one of its five star views is tapped. The stars up to the tapped
 * one get the filled drawable and the rest get the empty one. The emoji, message, detail text and
 * button label follow the chosen level. Every star gets its own instance, and each instance holds
 * references to all five stars and the shared views, so the tapped view is found by comparing
 * references.
 */
package app.files;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormerio.pdreader.R;

public final class RateChoiceClickListener implements View.OnClickListener {
   public final TextView headerView;
   public final TextView messageView;
   public final TextView detailView;
   public final ImageView star1;
   public final ImageView star2;
   public final ImageView star3;
   public final ImageView star4;
   public final ImageView star5;
   public final ImageView emojiView;
   /**
    * Texts per level: message1, detail1 and buttonLabel serve one to three stars. message4 serves
    * four stars and message5 serves five, while detail5 and buttonLabel5 serve both four and five.
    */
   public final String message1;
   public final String detail1;
   public final String message4;
   public final String detail5;
   public final String message5;
   public final String buttonLabel;
   public final String buttonLabel5;
   public final Button rateButton;

   public RateChoiceClickListener(Button rateButton, TextView headerView, TextView messageView, TextView detailView, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, ImageView emojiView, String message1, String detail1, String buttonLabel, String message4, String detail5, String buttonLabel5, String message5) {
      this.rateButton = rateButton;
      this.headerView = headerView;
      this.messageView = messageView;
      this.detailView = detailView;
      this.star1 = star1;
      this.star2 = star2;
      this.star3 = star3;
      this.star4 = star4;
      this.star5 = star5;
      this.emojiView = emojiView;
      this.message1 = message1;
      this.detail1 = detail1;
      this.buttonLabel = buttonLabel;
      this.message4 = message4;
      this.detail5 = detail5;
      this.buttonLabel5 = buttonLabel5;
      this.message5 = message5;
   }

   @Override
   public void onClick(android.view.View v) {
      // The dialog opens with the button disabled and only the header showing. The first tap on
      // any star enables the button and swaps the header for the message and detail views; later
      // taps repeat this with no change.
      rateButton.setEnabled(true);
      rateButton.setBackgroundResource(R.drawable.button_rate);
      headerView.setVisibility(View.GONE);
      messageView.setVisibility(View.VISIBLE);
      detailView.setVisibility(View.VISIBLE);
      // [0] detail text, [1] button label
      String txt[] = new String[]{detail1, buttonLabel};
      if (v == star1) {
         star1.setBackgroundResource(R.drawable.star_on);
         star2.setBackgroundResource(R.drawable.star);
         star3.setBackgroundResource(R.drawable.star);
         star4.setBackgroundResource(R.drawable.star);
         star5.setBackgroundResource(R.drawable.star);
         emojiView.setBackgroundResource(R.drawable.e1);
         messageView.setText(message1);
      }
      else if (v == star2) {
         star1.setBackgroundResource(R.drawable.star_on);
         star2.setBackgroundResource(R.drawable.star_on);
         star3.setBackgroundResource(R.drawable.star);
         star4.setBackgroundResource(R.drawable.star);
         star5.setBackgroundResource(R.drawable.star);
         emojiView.setBackgroundResource(R.drawable.e2);
         messageView.setText(message1);
      }
      else if (v == star3) {
         star1.setBackgroundResource(R.drawable.star_on);
         star2.setBackgroundResource(R.drawable.star_on);
         star3.setBackgroundResource(R.drawable.star_on);
         star4.setBackgroundResource(R.drawable.star);
         star5.setBackgroundResource(R.drawable.star);
         emojiView.setBackgroundResource(R.drawable.e3);
         messageView.setText(message1);
      }
      else if (v == star4) {
         star1.setBackgroundResource(R.drawable.star_on);
         star2.setBackgroundResource(R.drawable.star_on);
         star3.setBackgroundResource(R.drawable.star_on);
         star4.setBackgroundResource(R.drawable.star_on);
         star5.setBackgroundResource(R.drawable.star);
         txt[0] = detail5;
         txt[1] = buttonLabel5;
         emojiView.setBackgroundResource(R.drawable.e4);
         messageView.setText(message4);
      }
      else {
         star1.setBackgroundResource(R.drawable.star_on);
         star2.setBackgroundResource(R.drawable.star_on);
         star3.setBackgroundResource(R.drawable.star_on);
         star4.setBackgroundResource(R.drawable.star_on);
         star5.setBackgroundResource(R.drawable.star_on);
         txt[0] = detail5;
         txt[1] = buttonLabel5;
         emojiView.setBackgroundResource(R.drawable.e5);
         messageView.setText(message5);
      }
      detailView.setText(txt[0]);
      rateButton.setText(txt[1]);
   }
}
