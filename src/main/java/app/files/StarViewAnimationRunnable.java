/*
 * Rotates one star view and fills the one before it, as a single step of the rating dialog's
 * staggered intro. v is the star that spins and view is the one set to the filled drawable.
 */
package app.files;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tormerio.pdreader.R;

public final class StarViewAnimationRunnable implements Runnable {
   public final ImageView view;
   public final ImageView v;
   public final int mode;
   public final RateDialogManager owner;

   public StarViewAnimationRunnable(RateDialogManager owner, ImageView v, ImageView view, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.v = v;
      this.view = view;
   }

   @Override
   public void run() {
      // Both modes do the same thing. The dialog posts mode 0 for star3 and mode 1 for star4, so
      // each spins while its left neighbour fills.
      switch (mode) {
         case 0:
            Animation animation = AnimationUtils.loadAnimation(owner.context, R.anim.rotation);
            v.startAnimation(animation);
            view.setBackgroundResource(R.drawable.star_on);
            break;
         default:
            Animation anim2 = AnimationUtils.loadAnimation(owner.context, R.anim.rotation);
            v.startAnimation(anim2);
            view.setBackgroundResource(R.drawable.star_on);
            break;
      }
   }
}
