/* Stand-in for Play services' ApiException: a failed call with its status code. */
package api;

public final class ApiFailureException extends Exception {
   public final int statusCode;

   public ApiFailureException(int statusCode, String message) {
      super(statusCode + ": " + message);
      this.statusCode = statusCode;
   }
}
