// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions3, not served by the registry):
// the outcome of a permission request.
package com.tbruyelle.rxpermissions3;

/**
 * Unlike RxPermissions' Permission, this one has no equals or hashCode of its own.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
