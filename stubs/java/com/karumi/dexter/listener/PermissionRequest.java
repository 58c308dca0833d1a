// Stand-in for Dexter's PermissionRequest (com.karumi.dexter.listener.PermissionRequest): one requested permission.
package com.karumi.dexter.listener;

public final class PermissionRequest {
    public final String name;

    public PermissionRequest(String name) {
        this.name = name;
    }
}
