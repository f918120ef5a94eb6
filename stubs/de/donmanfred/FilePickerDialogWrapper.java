// Stand-in for the B4A FilePicker library (de.donmanfred): a list dialog to pick one file.
package de.donmanfred;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the folders and matching files of a folder; a folder opens, a file raises
 * {@code <event>_onselectedfilepaths(String[] {path})}, cancelling raises it with {""}.
 */
public class FilePickerDialogWrapper {
    private BA ba;
    private String eventName;
    private DialogPropertiesWrapper.DialogProperties props;
    private AlertDialog dialog;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void setProperties(Object properties) {
        props = (DialogPropertiesWrapper.DialogProperties) properties;
    }

    public void show() {
        showFolder(new File(props.root));
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
        dialog = null;
    }

    private void showFolder(final File dir) {
        dismiss();
        final ArrayList<File> items = new ArrayList<File>();
        ArrayList<String> labels = new ArrayList<String>();
        File root = new File(props.root);
        if (!dir.equals(root) && dir.getParentFile() != null) {
            items.add(dir.getParentFile());
            labels.add("..");
        }
        File[] children = dir.listFiles();
        if (children == null)
            children = new File[0];
        Arrays.sort(children);
        for (File f : children) {
            if (f.isDirectory() && !f.getName().startsWith(".")) {
                items.add(f);
                labels.add(f.getName() + "/");
            }
        }
        for (File f : children) {
            if (f.isFile() && props.accepts(f.getName())) {
                items.add(f);
                labels.add(f.getName());
            }
        }
        Activity act = ba.currentActivity();
        dialog = new AlertDialog.Builder(act)
                .setTitle(dir.getPath())
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        File f = items.get(which);
                        if (f.isDirectory())
                            showFolder(f);
                        else
                            selected(f.getAbsolutePath());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected("");
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        selected("");
                    }
                })
                .create();
        Msgbox.showAsync(dialog);
    }

    private void selected(String path) {
        dismiss();
        ba.raiseEvent(this, eventName + "_onselectedfilepaths", new Object[] {new String[] {path}});
    }
}
