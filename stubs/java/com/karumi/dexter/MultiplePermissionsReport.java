// Stand-in for Dexter's MultiplePermissionsReport (com.karumi.dexter.MultiplePermissionsReport): which permissions were granted.
package com.karumi.dexter;

import java.util.List;

public class MultiplePermissionsReport {
    private final List<String> denied;

    MultiplePermissionsReport(List<String> denied) {
        this.denied = denied;
    }

    public boolean areAllPermissionsGranted() {
        return denied.isEmpty();
    }
}
