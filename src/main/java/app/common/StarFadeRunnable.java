package app.common;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tormerio.pdreader.R;

import app.files.RateDialogManager;
import app.files.StarAnimationListener;

/**
 * Second step of the star intro, posted at 250 ms: spins star, which is filled when its spin ends,
 * fills the previous star and keeps the last one empty.
 */
public final class StarFadeRunnable implements Runnable {
   public final RateDialogManager owner;
   public final ImageView star;
   public final ImageView previous;
   public final ImageView last;
   public final int mode;

   public StarFadeRunnable(RateDialogManager owner, ImageView star, ImageView previous, ImageView last, int mode) {
      this.owner = owner;
      this.star = star;
      this.previous = previous;
      this.last = last;
      this.mode = mode;
   }

   @Override
   public void run() {
      Animation anim = AnimationUtils.loadAnimation(owner.context, R.anim.rotation);
      star.startAnimation(anim);
      previous.setBackgroundResource(R.drawable.star_on);
      last.setBackgroundResource(R.drawable.star);
      anim.setAnimationListener(new StarAnimationListener(0, this));
   }
}
