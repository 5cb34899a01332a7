/* Stand-in for the permission library com.my.permissionmanager, which no registry serves. */
package com.my.permissionmanager.a;

/**
 * One permission request.
 */
public class c {

    private final String permission;

    public c(String permission) {
        this.permission = permission;
    }

    /** The full name, such as android.permission.CAMERA. */
    public String a() {
        return permission;
    }
}
