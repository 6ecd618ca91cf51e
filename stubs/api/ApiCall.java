/* Stand-in for Play services' task API call: what a client runs for a caller. */
package api;

public final class ApiCall {
   public final Object runner;

   ApiCall(Object runner) {
      this.runner = runner;
   }
}
