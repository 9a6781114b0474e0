/*
 * Handles the start and end of a fade-in on a PopupController's content view. At the start the
 * view becomes visible and announces a window-state change; at the end its alpha is pinned to 1
 * and the owner's animator is released.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class FadeInAnimListener extends ViewAnimListener {
   final PopupController owner;

   FadeInAnimListener(PopupController owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationStart(View view) {
      this.owner.contentView.setVisibility(View.VISIBLE);
      this.owner.contentView.sendAccessibilityEvent(
          AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

      // The parent is refreshed only when the view has one; a detached view skips this step.
      if (this.owner.contentView.getParent() != null) {
         ViewUtils.refreshView(
             (View) this.owner.contentView.getParent());
      }
   }

   @Override
   public void onAnimationEnd(View view) {
      ViewUtils.setAlpha(this.owner.contentView,
          1.0f);
      // Removing this listener and nulling owner.animator leaves the owner with no animator once
      // the fade has finished.
      this.owner.animator.setListener(null);
      this.owner.animator = null;
   }
}
