/* Stand-in for Play services' API options. */
package api;

public interface AuthOptions {
   NoOptions NONE = new NoOptions();
}
