/* Stand-in for Play services' "no options" API options. */
package api;

public final class NoOptions implements AuthOptions {
}
