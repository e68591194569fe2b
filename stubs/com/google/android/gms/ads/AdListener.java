// Stand-in for the Google Mobile Ads SDK (no ad network here): the listener SirenClass subclasses.
package com.google.android.gms.ads;

public abstract class AdListener {
}
