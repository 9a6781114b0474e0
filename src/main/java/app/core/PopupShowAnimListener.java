/*
 * Listener for ShowPopupTask's fade-in: the content is made visible as the animation starts, and
 * at the end its alpha is fixed at 1 and the controller's animator is cleared.
 */
package app.core;

import android.view.View;

class PopupShowAnimListener extends ViewAnimListener {
   final ShowPopupTask outer;

   PopupShowAnimListener(ShowPopupTask outer) {
      this.outer = outer;
   }

   @Override
   public void onAnimationStart(View view) {
      this.outer.owner.contentView.setVisibility(View.VISIBLE);
   }

   @Override
   public void onAnimationEnd(View view) {
      ViewUtils.setAlpha(
          this.outer.owner.contentView,
          1.0f);
      this.outer.owner.animator.setListener(null);
      this.outer.owner.animator = null;
   }
}
