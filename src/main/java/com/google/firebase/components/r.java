package com.google.firebase.components;

final class r<T> implements c.a.c.b.a_2<T> {
   private static final Object a = new Object();
   private volatile Object b = r.a;
   private volatile c.a.c.b.a_2<T> c;

   r(d<T> factory, c_2 container) {
      this.c = s.a(factory, container);
   }

   // Creates the value once on first use and drops the factory afterwards.
   @Override
   public final T get() {
      Object result = this.b;
      if (result == a) {
         synchronized (this) {
            result = this.b;
            if (result == a) {
               result = this.c.get();
               this.b = result;
               this.c = null;
            }
         }
      }

      return (T) result;
   }
}
