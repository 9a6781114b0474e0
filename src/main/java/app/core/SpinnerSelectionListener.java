/*
 * When a real position is selected, clears the spinner popup's ignoreNextSelection flag; a missing
 * selection state and onNothingSelected both leave everything unchanged.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
   private SpinnerPopup host;

   SpinnerSelectionListener(SpinnerPopup host) {
      this.host = host;
   }

   @Override
   public final void onItemSelected(AdapterView<?> parent, View view, int position,
       long id) {
      // Position -1 stands for no valid item, so the flag is kept.
      if (position != -1) {
         SpinnerPopup.SelectionState state = host.selectionState;
         if (state != null) {
            state.ignoreNextSelection = false;
         }
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
   }
}
