/* Stand-in for the Facebook Audience Network SDK: no ad server is reachable here. */
package com.facebook.ads;

public class AdError {
}
