/* Stand-in for Google one-tap sign-in's client options. */
package identity;

public final class OneTapConfig {
}
