/*
 * Runs the last step of the rating dialog's intro, posted on star5 at 1000 ms. star5 rotates and
 * star4 is filled. When the rotation ends, StarAnimationListener in mode 1 empties all five stars
 * held here.
 */
package app.files;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tormerio.pdreader.R;

public final class StarSequenceRunnable implements Runnable {
   public final ImageView star5;
   public final ImageView star4;
   public final ImageView star1;
   public final ImageView star2;
   public final ImageView star3;
   public final RateDialogManager owner;

   public StarSequenceRunnable(RateDialogManager owner, ImageView star5, ImageView star4, ImageView star1, ImageView star2, ImageView star3) {
      this.owner = owner;
      this.star5 = star5;
      this.star4 = star4;
      this.star1 = star1;
      this.star2 = star2;
      this.star3 = star3;
   }

   @Override
   public void run() {
      Animation anim = AnimationUtils.loadAnimation(owner.context, R.anim.rotation);
      star5.startAnimation(anim);
      star4.setBackgroundResource(R.drawable.star_on);
      // Passing this lets the listener reach all five star fields when the rotation ends.
      anim.setAnimationListener(new StarAnimationListener(1, this));
   }
}
