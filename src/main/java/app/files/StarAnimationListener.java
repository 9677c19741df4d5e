/*
 * Reacts to the end of a star animation by changing star drawables on the runnable that started
 * it.
 */
package app.files;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.tormerio.pdreader.R;

import app.common.StarFadeRunnable;

public final class StarAnimationListener implements Animation.AnimationListener {
   public final int mode;
   public final Runnable ref;

   public StarAnimationListener(int mode, Runnable ref) {
      this.mode = mode;
      this.ref = ref;
   }

   @Override
   public void onAnimationStart(Animation animation) {

   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // Mode 0 needs ref to be a StarFadeRunnable and fills its star. Any other mode needs a
      // StarSequenceRunnable and resets all five of its stars to empty, which ends the intro. A
      // ref of the wrong type throws ClassCastException.
      switch (mode) {
         case 0:
            ImageView v = (ImageView) ((StarFadeRunnable) ref).star;
            v.setBackgroundResource(R.drawable.star_on);
            break;
         default:
            StarSequenceRunnable s = (StarSequenceRunnable) ref;
            s.star1.setBackgroundResource(R.drawable.star);
            s.star2.setBackgroundResource(R.drawable.star);
            s.star3.setBackgroundResource(R.drawable.star);
            s.star4.setBackgroundResource(R.drawable.star);
            s.star5.setBackgroundResource(R.drawable.star);
            break;
      }
   }

   @Override
   public void onAnimationRepeat(Animation animation) {

   }
}
