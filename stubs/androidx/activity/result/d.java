/* Stand-in for androidx's activity-result registry owner, as the Facebook SDK checks for it. */
package androidx.activity.result;

public interface d {
}
