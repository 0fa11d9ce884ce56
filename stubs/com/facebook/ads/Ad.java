// Stand-in for the ad-service library (com.facebook.ads): an ad handed to the listeners; no ad ever loads here.
package com.facebook.ads;

public interface Ad {
}
