// Stand-in for the B4A FilePicker library (de.donmanfred.DialogPropertiesWrapper): what the file picker shows.
package de.donmanfred;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Locale;

public class DialogPropertiesWrapper extends AbsObjectWrapper<DialogPropertiesWrapper.DialogProperties> {
    /** The folder the picker starts in and the file name endings it lists ("" or none = every file). */
    public static class DialogProperties {
        public String root;
        public String[] extensions;
        public int selectionMode, selectionType;

        boolean accepts(String fileName) {
            if (extensions == null || extensions.length == 0)
                return true;
            String name = fileName.toLowerCase(Locale.ROOT);
            for (String ext : extensions) {
                if (ext.length() == 0 || name.endsWith(ext.toLowerCase(Locale.ROOT)))
                    return true;
            }
            return false;
        }
    }

    /**
     * startDir: a folder below rootDir to start in ("" = rootDir itself). Only single selection of files is
     * supported, whatever selectionMode and selectionType say.
     */
    public void Initialize(BA ba, String startDir, String rootDir, int selectionMode, int selectionType,
            String[] extensions) {
        DialogProperties p = new DialogProperties();
        p.root = startDir.length() > 0 ? new java.io.File(rootDir, startDir).getPath() : rootDir;
        p.extensions = extensions;
        p.selectionMode = selectionMode;
        p.selectionType = selectionType;
        setObject(p);
    }
}
