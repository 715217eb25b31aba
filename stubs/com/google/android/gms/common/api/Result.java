// Stand-in for Google Play services' Result (com.google.android.gms.common.api): marker for what a PendingResult delivers.
package com.google.android.gms.common.api;

public interface Result {
}
