// Stand-in for the ad-service library (com.facebook.ads): the error every load reports, since no ad is ever served.
package com.facebook.ads;

public class AdError {
}
