package app.util;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tormerio.pdreader.R;

import app.files.RateDialogManager;

/** First step of the rate dialog's star intro, posted at once: spins the first star. */
public final class StarFillRunnable implements Runnable {
   public final RateDialogManager owner;
   public final int mode;
   public final ImageView star;

   public StarFillRunnable(RateDialogManager owner, int mode, ImageView star) {
      this.owner = owner;
      this.mode = mode;
      this.star = star;
   }

   @Override
   public void run() {
      star.startAnimation(AnimationUtils.loadAnimation(owner.context, R.anim.rotation));
   }
}
