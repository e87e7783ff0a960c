// Stand-in for Facebook Audience Network's com.facebook.ads.AdError: a load error (the stand-in loads never fail).
package com.facebook.ads;

public class AdError {
}
