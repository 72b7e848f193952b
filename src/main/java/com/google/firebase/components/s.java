/*
 * Adapts a factory d into a provider whose get passes the stored container to the factory's a; r
 * calls it once and keeps the result.
 */
package com.google.firebase.components;

final class s implements c.a.c.b.a_2 {
   private final d a;
   private final c_2 b;

   private s(d factory, c_2 container) {
      this.a = factory;
      this.b = container;
   }

   public static c.a.c.b.a_2 a(d factory, c_2 container) {
      return new s(factory, container);
   }

   @Override
   public final Object get() {
      return this.a.a(this.b);
   }
}
