/* Stand-in for the permission library com.my.permissionmanager, which no registry serves. */
package com.my.permissionmanager.a.a;

import com.my.permissionmanager.a.c;
import com.my.permissionmanager.g;
import com.my.permissionmanager.j;

import java.util.List;

/**
 * Listener for a request of several permissions.
 */
public interface b {

    void a(g result);

    /** Called before asking when a rationale should be shown; j.a() goes on. */
    void a(List<c> requests, j next);
}
