/* Stand-in for the permission library com.my.permissionmanager, which no registry serves. */
package com.my.permissionmanager;

import com.my.permissionmanager.a.a_2;

import java.util.List;

/**
 * The answer to a request for several permissions.
 */
public final class g {

    private final List<a_2> denied;

    private final boolean deniedForGood;

    g(List<a_2> denied, boolean deniedForGood) {
        this.denied = denied;
        this.deniedForGood = deniedForGood;
    }

    /** The denied permissions. */
    public List<a_2> b() {
        return denied;
    }

    /** True when all are granted. */
    public boolean c() {
        return denied.isEmpty();
    }

    /** True when a denied one would show no rationale any more. */
    public boolean d() {
        return deniedForGood;
    }
}
