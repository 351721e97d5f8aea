// Stand-in for the Google Mobile Ads reward item passed to onRewarded; it carries nothing.
package c.d.a.a.h.a;

public class ye {
}
