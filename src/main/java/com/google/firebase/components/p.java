/*
 * Handlers register per event type, each with an executor, and publishing hands each matching
 * handler a q task on that executor. Until a() is called, published events are queued instead. a()
 * takes the queue under the lock and replays it outside the lock; after that the queue field stays
 * null and events go straight to the handlers.
 */
package com.google.firebase.components;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class p implements c.a.c.a.c_2, c.a.c.a.d {
   /**
    * The outer HashMap is touched only inside synchronized methods; the inner ConcurrentHashMap
    * lets publishing iterate it outside the lock while handlers are added.
    */
   private final Map<Class<?>, ConcurrentHashMap<c.a.c.a.b_2<Object>, Executor>> a = new HashMap<>();
   private Queue<c.a.c.a.a_2<?>> b = new ArrayDeque<>();
   private final Executor c;

   p(Executor executor) {
      this.c = executor;
   }

   private synchronized Set<Map.Entry<c.a.c.a.b_2<Object>, Executor>> b(c.a.c.a.a_2<?> event) {
      Map<c.a.c.a.b_2<Object>, Executor> handlers = this.a.get(event.b());
      if (handlers == null) {
         return Collections.emptySet();
      }
      return handlers.entrySet();
   }

   // Publishes the events queued before start-up; later events are delivered right away.
   final void a() {
      Queue<c.a.c.a.a_2<?>> pending;
      synchronized (this) {
         if (this.b != null) {
            pending = this.b;
            this.b = null;
         } else {
            pending = null;
         }
      }

      if (pending != null) {
         for (c.a.c.a.a_2<?> event : pending) {
            this.a(event);
         }
      }
   }

   public void a(c.a.c.a.a_2<?> event) {
      com.google.android.gms.common.internal.t.a(event);
      synchronized (this) {
         if (this.b != null) {
            this.b.add(event);
            return;
         }
      }

      // Handlers are looked up by the exact class from event.b(), so a handler registered for a
      // supertype does not receive the event.
      for (Map.Entry<c.a.c.a.b_2<Object>, Executor> entry : this.b(event)) {
         entry.getValue().execute(q.a(entry, event));
      }
   }

   @Override
   public <T> void a(Class<T> type, c.a.c.a.b_2<? super T> handler) {
      this.a(type, this.c, handler);
   }

   @Override
   public synchronized <T> void a(Class<T> type, Executor executor, c.a.c.a.b_2<? super T> handler) {
      com.google.android.gms.common.internal.t.a(type);
      com.google.android.gms.common.internal.t.a(handler);
      com.google.android.gms.common.internal.t.a(executor);
      if (!this.a.containsKey(type)) {
         this.a.put(type, new ConcurrentHashMap<>());
      }

      // Registering the same handler again only replaces its executor.
      this.a.get(type).put((c.a.c.a.b_2<Object>) handler, executor);
   }
}
