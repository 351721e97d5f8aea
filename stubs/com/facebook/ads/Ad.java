// Stand-in for the Facebook Audience Network ad type: a marker for the ads passed to listeners.
package com.facebook.ads;

public interface Ad {
}
