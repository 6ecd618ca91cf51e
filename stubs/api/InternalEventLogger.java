/* Stand-in for the Facebook SDK's internal app-event logger. */
package api;

public final class InternalEventLogger {
   public final Object loggerImpl;

   public InternalEventLogger(Object loggerImpl) {
      this.loggerImpl = loggerImpl;
   }
}
