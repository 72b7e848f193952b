// Stand-in for the play-services Task: it is complete when made, holding its result or its failure.
package c.a.b.a.g;

import android.app.Activity;

public class g<T> {
   private final T result;
   private final Exception failure;

   public g(T result, Exception failure) {
      this.result = result;
      this.failure = failure;
   }

   // Calls the complete-listener with this task.
   public g<T> a(Activity activity, c<T> listener) {
      listener.a(this);
      return this;
   }

   // Calls the success-listener with the result when the task succeeded.
   public g<T> a(e<? super T> listener) {
      if (this.failure == null) {
         listener.a(this.result);
      }
      return this;
   }

   // The result, or the failure thrown when it is an X.
   public <X extends Throwable> T a(Class<X> type) throws X {
      if (this.failure == null) {
         return this.result;
      }
      if (type.isInstance(this.failure)) {
         throw type.cast(this.failure);
      }
      throw new IllegalStateException(this.failure);
   }
}
