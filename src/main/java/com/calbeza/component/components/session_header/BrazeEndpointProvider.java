/*
 * Wraps one endpoint string and uses it in two unrelated roles. As a Braze endpoint provider it
 * rewrites a URI through Braze with that string. As a completion listener it passes the string to
 * the sports session header's dialog cleanup.
 */
package com.calbeza.component.components.session_header;

import android.net.Uri;

import com.calbeza.component.interfaces.CompletionListener;
import com.braze.Braze;
import com.braze.IBrazeEndpointProvider;

public final class BrazeEndpointProvider implements CompletionListener, IBrazeEndpointProvider {
    public final String endpoint;

    public BrazeEndpointProvider(String str) {
        this.endpoint = str;
    }

    public final Uri a(Uri uri) {
        return Braze.Companion.a(uri, this.endpoint);
    }

    @Override // com.calbeza.component.interfaces.CompletionListener
    public final void onComplete() {
        SportsSessionHeaderFragment.cleanupDialogs(this.endpoint);
    }
}
