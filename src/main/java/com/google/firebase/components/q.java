/*
 * Captures one handler entry and an event; run passes the event to the handler held as the entry's
 * key, and p builds one such task per matching handler.
 */
package com.google.firebase.components;

import java.util.Map;

final class q implements Runnable {
   private final Map.Entry a;
   private final c.a.c.a.a_2 b;

   private q(Map.Entry entry, c.a.c.a.a_2 event) {
      this.a = entry;
      this.b = event;
   }

   public static Runnable a(Map.Entry entry, c.a.c.a.a_2 event) {
      return new q(entry, event);
   }

   @Override
   public final void run() {
      ((c.a.c.a.b_2) this.a.getKey()).a(this.b);
   }
}
