/* Stand-in for Google Play services' connection result; nothing connects here. */
package com.google.android.gms.common;

public class ConnectionResult {
}
