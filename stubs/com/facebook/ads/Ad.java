// Stand-in for the Audience Network SDK (not available here): marks an ad object passed to listeners.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK interface.
 */
public interface Ad {
}
