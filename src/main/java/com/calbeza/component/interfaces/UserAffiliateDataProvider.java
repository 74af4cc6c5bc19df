/*
 * Offers a single call that resets the user's affiliate key.
 */
package com.calbeza.component.interfaces;

public interface UserAffiliateDataProvider {
    void resetAffiliateKey();
}
