/*
 * Gathers a built-in entry for its event bus p, the components of every registrar and the extra
 * arguments, and runs the combined list through a_2.a. Each result is registered so that all the
 * types it lists share one provider r, which builds the instance on first get. The constructor
 * then throws i if any dependency whose b() is true names a type with no provider. The bus holds
 * published events until a(boolean) calls p.a().
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class n extends j {
   private final Map<Class<?>, r<?>> b = new HashMap<>();
   private final p c;
   private final List<b_2<?>> a;

   public n(Executor executor, Iterable<e> registrars, b_2<?>... additionalComponents) {
      this.c = new p(executor);
      List allComponents = new ArrayList<>();
      allComponents.add(b_2.a(this.c, p.class, c.a.c.a.d.class, c.a.c.a.c_2.class));
      for (e registrar : registrars) {
         allComponents.addAll(registrar.getComponents());
      }

      Collections.addAll(allComponents, additionalComponents);
      this.a = Collections.unmodifiableList(a_2.a(allComponents));
      for (b_2<?> component : this.a) {
         this.a(component);
      }

      this.a();
   }

   private void a() {
      for (b_2<?> component : this.a) {
         for (f dependency : component.b()) {
            if (dependency.b() && !this.b.containsKey(dependency.a())) {
               throw new i(String.format("Unsatisfied dependency for component %s: %s", component, dependency.a()));
            }
         }
      }
   }

   private <T> void a(b_2<T> component) {
      r provider = new r<>(component.c(), new t(component, this));
      for (Class<? super T> type : component.a()) {
         this.b.put(type, provider);
      }
   }

   public final void a(boolean includeConditional) {
      for (b_2<?> component : this.a) {
         // A component is passed on when e() is true, or when f() is true and includeConditional
         // is set; only the first type it lists is used.
         if (!component.e() && (!component.f() || !includeConditional)) {
            continue;
         }
         this.a((Class) component.a().iterator().next());
      }

      this.c.a();
   }

   @Override
   public final <T> c.a.c.b.a_2<T> b(Class<T> type) {
      com.google.android.gms.common.internal.t.a(type, "Null interface requested.");
      return (c.a.c.b.a_2<T>) this.b.get(type);
   }
}
