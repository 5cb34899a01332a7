/* Stand-in for the permission library com.my.permissionmanager, which no registry serves. */
package com.my.permissionmanager.a;

/**
 * One denied permission.
 */
public class a_2 extends c {

    public a_2(String permission) {
        super(permission);
    }
}
