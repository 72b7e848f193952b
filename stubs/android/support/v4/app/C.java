// Stand-in for the support library's fragment transaction: hands on to the framework's
// FragmentTransaction.
package android.support.v4.app;

import android.app.FragmentTransaction;

public class C {
   private final FragmentTransaction transaction;

   C(FragmentTransaction transaction) {
      this.transaction = transaction;
   }

   // Custom animations: enter, exit, pop enter, pop exit.
   public C a(int enter, int exit, int popEnter, int popExit) {
      this.transaction.setCustomAnimations(enter, exit, popEnter, popExit);
      return this;
   }

   // Replaces the fragment in a container.
   public C b(int containerId, Fragment fragment, String tag) {
      this.transaction.replace(containerId, fragment, tag);
      return this;
   }

   // Adds the transaction to the back stack.
   public C a(String name) {
      this.transaction.addToBackStack(name);
      return this;
   }

   // Adds a fragment to a container.
   public C a(int containerId, Fragment fragment) {
      this.transaction.add(containerId, fragment);
      return this;
   }

   // Commits.
   public int b() {
      return this.transaction.commit();
   }

   // Commits.
   public int a() {
      return this.transaction.commit();
   }
}
