/* Stand-in for Play services' API client settings. */
package api;

public final class ApiSettings {
   public static final ApiSettings DEFAULT = new ApiSettings();
}
