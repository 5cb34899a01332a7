/* Stand-in for the permission library com.my.permissionmanager, which no registry serves. */
package com.my.permissionmanager;

/**
 * Handed to a listener with a rationale: a() goes on with the request.
 */
public abstract class j {

    public abstract void a();
}
