package app.core;

import com.coolmix.mobiapp.icamonmobi.R;

/**
 * Activity that hosts fragments in its container.
 */
public class FragmentHostActivity
    extends BaseActivity
    implements FragmentHost {
   private String pendingKey;
   private Object pendingResult;

   /**
    * An override method that processes pressing the back button.
    */
   @Override
   public void onBackPressed() {
      ActivityRef currentFragment =
          getSupportFragmentManager().findFragmentById(R.id.container);
      // The current fragment may not be a BaseFragment, including when none exists. keyed then
      // stays null and default back handling runs.
      BaseFragment keyed = null;
      try {
         keyed = BaseFragment.class.cast(currentFragment);
      } catch (ClassCastException e) {
      }
      if (keyed == null || !keyed.consumeBackPress()) {
         super.onBackPressed();
      }
   }

   /**
    * A method for displaying the specified fragment in the activity.
    *
    * @param fragment the fragment that must be displayed.
    */
   @Override
   public final void showFragment(BaseFragment fragment) {
      if (fragment == null) return;
      String key = null;
      ActivityRef currentFragment =
          getSupportFragmentManager().findFragmentById(R.id.container);
      try {
         // The transaction uses the new fragment's own key. The fragment then takes over the
         // current fragment's key. If the current fragment is not keyed, the key is left
         // unchanged.
         BaseFragment keyed = BaseFragment.class.cast(fragment);
         key = keyed.getKey();
         if (currentFragment != null) {
            keyed.setKey(BaseFragment.class.cast(currentFragment).getKey());
         }
      } catch (ClassCastException e) {
      }
      TransactionFactory transaction =
          getSupportFragmentManager()
              .newTransactionFactory()
              .beginTransactionWith(fragment, key);
      transaction.beginTransaction();
      if (currentFragment != null) {
         transaction.beginTransactionFor(currentFragment)
             .commitTransaction();
      }
      transaction.commit();
   }

   /**
    * A method for setting method result
    *
    * @param key         the method result key.
    * @param returnValue the method result value.
    */
   @Override
   public final void putValue(String key, Object returnValue) {
      // The result is stored before popping so the fragment shown next can read it through
      // getValue.
      pendingKey = key;
      pendingResult = returnValue;
      if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
         getSupportFragmentManager().popBackStack();
      } else {
         finish();
      }
   }

   /**
    * A method for backing one layer up.
    */
   @Override
   public final void goBack() {
      // Going back clears any pending result, so the previous fragment reads null.
      pendingKey = null;
      pendingResult = null;
      if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
         getSupportFragmentManager().popBackStack();
      } else {
         finish();
      }
   }

   @Override
   public final Object getValue(String key) {
      // Keys are compared by reference, so only the same String instance, or null with null,
      // matches.
      if (key != pendingKey) {
         return null;
      }
      // The result is handed out once; the finally block clears it after a successful read.
      try {
         return pendingResult;
      } finally {
         pendingKey = null;
         pendingResult = null;
      }
   }
}
