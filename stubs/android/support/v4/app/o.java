// Stand-in for the support library's fragment manager: hands on to the framework's FragmentManager.
package android.support.v4.app;

import android.app.FragmentManager;

public class o {
   private final FragmentManager manager;

   o(FragmentManager manager) {
      this.manager = manager;
   }

   // Pops the top back stack entry.
   public void d() {
      this.manager.popBackStack();
   }

   // Begins a transaction.
   public C a() {
      return new C(this.manager.beginTransaction());
   }

   // Finds a fragment by its tag.
   public Fragment a(String tag) {
      return (Fragment) this.manager.findFragmentByTag(tag);
   }

   // Pops the back stack down to the named entry; flags as FragmentManager.popBackStack.
   public void a(String name, int flags) {
      this.manager.popBackStack(name, flags);
   }
}
