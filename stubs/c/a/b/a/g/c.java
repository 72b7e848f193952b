// Stand-in for the play-services task complete-listener.
package c.a.b.a.g;

public interface c<T> {
   void a(g<T> task);
}
