// Stand-in for the AdMob SDK (not available here): the status passed when initialization completes; carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
