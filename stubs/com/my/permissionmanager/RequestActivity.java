/* Stand-in for the permission library com.my.permissionmanager, which no registry serves. */
package com.my.permissionmanager;

import android.app.Activity;
import android.os.Bundle;

import com.my.permissionmanager.a.a_2;
import com.my.permissionmanager.a.c;

import java.util.ArrayList;

/**
 * Asks Android for the missing permissions that h hands over, and passes the answer back to h.
 */
public class RequestActivity extends Activity {

    static final String PERMISSIONS = "permissions";

    private String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(PERMISSIONS);
        ArrayList<c> requests = new ArrayList<c>();
        boolean rationale = false;
        for (String permission : permissions) {
            requests.add(new c(permission));
            rationale |= shouldShowRequestPermissionRationale(permission);
        }
        if (rationale) {
            h.rationale(requests, new j() {
                @Override
                public void a() {
                    ask();
                }
            });
        } else {
            ask();
        }
    }

    private void ask() {
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
        ArrayList<a_2> denied = new ArrayList<a_2>();
        boolean forGood = false;
        for (String permission : h.missing(this, permissions)) {
            denied.add(new a_2(permission));
            forGood |= !shouldShowRequestPermissionRationale(permission);
        }
        finish();
        h.answer(new g(denied, forGood));
    }
}
