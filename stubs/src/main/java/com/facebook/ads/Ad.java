// Stand-in for Facebook Audience Network's com.facebook.ads.Ad: the type the callbacks name their ad by.
package com.facebook.ads;

public interface Ad {
}
