/*
 * Sets PopupWindow's private mOverlapAnchor field through reflection, looking the field up once
 * when the class loads.
 */
package app.core;

import android.widget.PopupWindow;

import java.lang.reflect.Field;

class PopupOverlapHelper {
   private static Field overlapAnchorField;

   static {
      try {
         overlapAnchorField = PopupWindow.class.
             getDeclaredField("mOverlapAnchor");
         overlapAnchorField.setAccessible(true);
      } catch (NoSuchFieldException ignored) {
      }
   }

   static void setOverlapAnchor(PopupWindow popupWindow, boolean overlap) {
      // If the field lookup failed, the call does nothing, and an access failure while setting it
      // is ignored as well.
      if (overlapAnchorField != null) {
         try {
            overlapAnchorField.set(popupWindow, overlap);
         } catch (IllegalAccessException ignored) {
         }
      }
   }
}
