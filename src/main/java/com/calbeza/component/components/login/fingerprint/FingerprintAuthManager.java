/*
 * Contract for fingerprint login: initBiometric takes the hosting FragmentActivity, onResume is a
 * lifecycle hook, and the other methods say whether fingerprint setup or login can be offered and
 * build Bundle alert parameters for a FingerprintStatus.
 */
package com.calbeza.component.components.login.fingerprint;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.calbeza.component.interfaces.BooleanCompletionListener;

import org.jetbrains.annotations.NotNull;

public interface FingerprintAuthManager {

    boolean canEnableFingerprintAuthentication();

    @NotNull
    Bundle getAlertParameters(@NotNull FingerprintStatus fingerprintStatus);

    @NotNull
    Bundle getAlertParameters(@NotNull FingerprintStatus fingerprintStatus, boolean enabled);

    void initBiometric(@NotNull FragmentActivity activity);

    void offerFingerprintSetup(@NotNull BooleanCompletionListener booleanCompletionListener);

    void onResume();

    boolean shouldOfferFingerprintLogin();
}
