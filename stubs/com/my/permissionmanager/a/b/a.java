/* Stand-in for the permission library com.my.permissionmanager, which no registry serves. */
package com.my.permissionmanager.a.b;

import com.my.permissionmanager.a.a_2;
import com.my.permissionmanager.j;

/**
 * Listener for a request of one permission.
 */
public interface a {

    /** Granted. */
    void a();

    /** Denied. */
    void a(a_2 denied);

    /** Called before asking when a rationale should be shown; j.a() goes on. */
    void a(j next);
}
