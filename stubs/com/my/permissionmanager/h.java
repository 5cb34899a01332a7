/* Stand-in for the permission library com.my.permissionmanager, which no registry serves. */
package com.my.permissionmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks permissions and, for those missing, asks Android for them through RequestActivity.
 */
public final class h {

    private static Context context;

    private static Object listener;

    private h() {
    }

    /** Keeps the application context that permissions are checked against. */
    public static void a(Context context) {
        h.context = context.getApplicationContext();
    }

    /** True while a request is under way, until its listener has heard the answer. */
    public static boolean a() {
        return listener != null;
    }

    public static void a(com.my.permissionmanager.a.a.b listener, String... permissions) {
        request(listener, permissions);
    }

    public static void a(com.my.permissionmanager.a.b.a listener, String permission) {
        request(listener, permission);
    }

    private static void request(Object listener, String... permissions) {
        h.listener = listener;
        List<String> missing = missing(context, permissions);
        if (missing.isEmpty()) {
            answer(new g(new ArrayList<com.my.permissionmanager.a.a_2>(), false));
        } else {
            context.startActivity(new Intent(context, RequestActivity.class)
                    .putExtra(RequestActivity.PERMISSIONS, missing.toArray(new String[0]))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The permissions that the context does not hold. */
    static List<String> missing(Context context, String... permissions) {
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    static void rationale(List<com.my.permissionmanager.a.c> requests, j next) {
        if (listener instanceof com.my.permissionmanager.a.a.b) {
            ((com.my.permissionmanager.a.a.b) listener).a(requests, next);
        } else {
            ((com.my.permissionmanager.a.b.a) listener).a(next);
        }
    }

    static void answer(g result) {
        Object heard = listener;
        listener = null;
        if (heard instanceof com.my.permissionmanager.a.a.b) {
            ((com.my.permissionmanager.a.a.b) heard).a(result);
        } else if (result.c()) {
            ((com.my.permissionmanager.a.b.a) heard).a();
        } else {
            ((com.my.permissionmanager.a.b.a) heard).a(result.b().get(0));
        }
    }
}
