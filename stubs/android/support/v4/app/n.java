// Stand-in for the support library's fragment activity: an Activity whose fragment manager hands
// on to the framework's.
package android.support.v4.app;

import android.app.Activity;

public class n extends Activity {
   public o getSupportFragmentManager() {
      return new o(this.getFragmentManager());
   }

   // Pops the fragment back stack first; with nothing to pop, the activity's own back.
   @Override
   public void onBackPressed() {
      if (!this.getFragmentManager().popBackStackImmediate()) {
         super.onBackPressed();
      }
   }
}
