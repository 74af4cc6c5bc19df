package com.calbeza.component.components.casinonj;

import android.location.Address;

import java.util.List;

/**
 * Gives the addresses found for the device's last known location, or null while none is known.
 */
public interface GeocoderAddressManagerInterface {
    List<Address> getAddresses();
}
