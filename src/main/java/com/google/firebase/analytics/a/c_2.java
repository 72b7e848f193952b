/*
 * Keeps a single static instance, built on the first call under a class lock, that wraps an
 * AppMeasurement created with a one-entry Bundle. Event logging passes three checks on origin,
 * name and params before reaching logEventInternal. Listener registration keeps at most one
 * connector per origin in a concurrent map, and only the origins "fiam" and "crash" get one.
 */
package com.google.firebase.analytics.a;

import android.content.Context;
import android.os.Bundle;

import c.a.c.a.d;

import com.google.android.gms.common.internal.t;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.analytics.connector.internal.f;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 implements a_2 {
   /**
    * Volatile so that the first null check, made without the lock, sees a fully built instance
    * (double-checked locking on the class).
    */
   private static volatile a_2 a;
   private final AppMeasurement b;
   final Map<String, com.google.firebase.analytics.connector.internal.a_2> c;

   private c_2(AppMeasurement appMeasurement) {
      t.a(appMeasurement);
      this.b = appMeasurement;
      this.c = new ConcurrentHashMap<>();
   }

   public static a_2 a(c.a.c.b_2 app, Context context, d publisher) {
      t.a(app);
      t.a(context);
      t.a(publisher);
      t.a(context.getApplicationContext());
      if (a == null) {
         synchronized (c_2.class) {
            if (a == null) {
               Bundle bundle = new Bundle(1);
               // The flag is put into the bundle and the subscription made only when app.f() is
               // true; otherwise AppMeasurement gets an empty bundle.
               if (app.f()) {
                  // Forwards later changes of the data collection default to the measurement instance.
                  publisher.a(c.a.c.a_2.class, Runnable::run, event -> {
                     boolean enabled = ((c.a.c.a_2) event.a()).a;
                     synchronized (c_2.class) {
                        ((c_2) a).b.a(enabled);
                     }
                  });
                  bundle.putBoolean("dataCollectionDefaultEnabled", app.e());
               }

               a = new c_2(AppMeasurement.a(context, bundle));
            }
         }
      }

      return a;
   }

   /**
    * True only for a non-empty origin mapped to a non-null connector, so an empty origin never
    * counts as registered.
    */
   private final boolean a(String origin) {
      return !origin.isEmpty() && this.c.containsKey(origin) && this.c.get(origin) != null;
   }

   @Override
   public a_2.a_3 a(String origin, a_2.b_2 listener) {
      t.a(listener);
      if (!com.google.firebase.analytics.connector.internal.c_2.a(origin)) {
         return null;
      }
      // Returns null instead of replacing the existing connector, so the first listener for an
      // origin stays in place.
      if (this.a(origin)) {
         return null;
      }
      AppMeasurement appMeasurement = this.b;
      Object connector;
      if ("fiam".equals(origin)) {
         connector = new com.google.firebase.analytics.connector.internal.d(appMeasurement, listener);
      } else if ("crash".equals(origin)) {
         connector = new f(appMeasurement, listener);
      } else {
         connector = null;
      }

      if (connector != null) {
         ((Map) this.c).put(origin, connector);
         return new com.google.firebase.analytics.a.b_2(this, origin);
      }

      return null;
   }

   @Override
   public void a(String origin, String name, Bundle params) {
      // A null params becomes an empty Bundle, so the checks and logEventInternal always get a
      // bundle; a failed check drops the event silently.
      if (params == null) {
         params = new Bundle();
      }

      if (!com.google.firebase.analytics.connector.internal.c_2.a(origin)) {
         return;
      }
      if (!com.google.firebase.analytics.connector.internal.c_2.a(name, params)) {
         return;
      }
      if (!com.google.firebase.analytics.connector.internal.c_2.a(origin, name, params)) {
         return;
      }
      this.b.logEventInternal(origin, name, params);
   }
}
