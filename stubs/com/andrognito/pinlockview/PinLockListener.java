package com.andrognito.pinlockview;

/**
 * Stand-in for the com.andrognito.pinlockview library (not served by the registries here): what
 * PinLockView reports while the user types a PIN.
 */
public interface PinLockListener {

    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
