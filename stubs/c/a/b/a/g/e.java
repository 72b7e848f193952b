// Stand-in for the play-services task success-listener.
package c.a.b.a.g;

public interface e<T> {
   void a(T result);
}
