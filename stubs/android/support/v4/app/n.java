// Stand-in for the support library's fragment activity: an Activity whose fragment manager hands
// on to the framework's.
package android.support.v4.app;

import android.app.Activity;

public class n extends Activity {
   public o getSupportFragmentManager() {
      return new o(this.getFragmentManager());
   }
}
