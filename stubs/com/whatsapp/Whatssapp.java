// Stand-in for the B4A WhatsApp wrapper (com.whatsapp.Whatssapp, sic): hands WhatsApp a text to send.
package com.whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class Whatssapp {
    private static final String PACKAGE = "com.whatsapp";

    public boolean isInstalled(BA ba) {
        try {
            BA.applicationContext.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareTextWithContact(BA ba, String text) {
        Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, text);
        Activity act = ba.currentActivity();
        if (act != null) {
            act.startActivity(i);
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        }
    }
}
