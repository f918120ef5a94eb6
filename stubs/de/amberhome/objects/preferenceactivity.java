// Stand-in for the B4A PreferenceActivity library: a settings screen over the default SharedPreferences.
package de.amberhome.objects;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import anywheresoftware.b4a.BA;

import java.io.Serializable;
import java.util.ArrayList;

/** A settings screen built in code and shown by ScreenActivity; PreferenceManager reads and writes the same store. */
public class preferenceactivity {
    static final String EXTRA_TITLE = "preferenceactivity.title";
    static final String EXTRA_CATEGORIES = "preferenceactivity.categories";

    /** One list or check box of a category, as ScreenActivity needs it. */
    static final class Entry implements Serializable {
        boolean checkBox;
        String key, title, summary, summaryOff, defaultText, dependency;
        boolean defaultChecked;
        String[] values;
    }

    static final class Category implements Serializable {
        String title;
        ArrayList<Entry> entries = new ArrayList<Entry>();
    }

    public static class PreferenceScreenWrapper {
        private String title = "";
        private ArrayList<PreferenceCategoryWrapper> categories = new ArrayList<PreferenceCategoryWrapper>();

        /** Starts the screen anew: the app builds it again on every create of its main activity. */
        public void Initialize(String title, String summary) {
            this.title = title;
            categories = new ArrayList<PreferenceCategoryWrapper>();
        }

        public void AddPreferenceCategory(PreferenceCategoryWrapper pc) {
            categories.add(pc);
        }

        /** An intent for ScreenActivity carrying this screen as it is now. */
        public Intent CreateIntent() {
            ArrayList<Category> copy = new ArrayList<Category>();
            for (PreferenceCategoryWrapper pc : categories) {
                Category c = new Category();
                c.title = pc.title;
                c.entries.addAll(pc.entries);
                copy.add(c);
            }
            Intent i = new Intent(BA.applicationContext, ScreenActivity.class);
            i.putExtra(EXTRA_TITLE, title);
            i.putExtra(EXTRA_CATEGORIES, copy);
            return i;
        }
    }

    public static class PreferenceCategoryWrapper {
        private String title = "";
        private final ArrayList<Entry> entries = new ArrayList<Entry>();

        public void Initialize(String title) {
            this.title = title;
            entries.clear();
        }

        /** A list whose chosen entry text is stored as the string value of key. */
        public void AddList(String key, String title, String summary, String defaultValue, String dependencyKey,
                anywheresoftware.b4a.objects.collections.List entries) {
            Entry e = entry(key, title, summary, dependencyKey);
            e.defaultText = defaultValue;
            e.values = new String[entries.getSize()];
            for (int i = 0; i < e.values.length; i++)
                e.values[i] = String.valueOf(entries.Get(i));
            this.entries.add(e);
        }

        public void AddCheckBox(String key, String title, String summaryOn, String summaryOff, boolean defaultValue,
                String dependencyKey) {
            Entry e = entry(key, title, summaryOn, dependencyKey);
            e.checkBox = true;
            e.summaryOff = summaryOff;
            e.defaultChecked = defaultValue;
            entries.add(e);
        }

        private static Entry entry(String key, String title, String summary, String dependencyKey) {
            Entry e = new Entry();
            e.key = key;
            e.title = title;
            e.summary = summary;
            e.dependency = dependencyKey == null ? "" : dependencyKey;
            return e;
        }
    }

    /** The app's settings store: the default SharedPreferences that ScreenActivity writes. */
    public static class PreferenceManager {
        private static SharedPreferences prefs() {
            return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
        }

        /** The stored text, or "" when the key is missing. */
        public String GetString(String key) {
            Object v = prefs().getAll().get(key);
            return v == null ? "" : String.valueOf(v);
        }

        public void SetString(String key, String value) {
            prefs().edit().putString(key, value).commit();
        }

        /** The stored flag, or false when the key is missing. */
        public boolean GetBoolean(String key) {
            Object v = prefs().getAll().get(key);
            return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(String.valueOf(v));
        }

        public void SetBoolean(String key, boolean value) {
            prefs().edit().putBoolean(key, value).commit();
        }

        /** The keys stored so far. */
        public anywheresoftware.b4a.objects.collections.List GetAll() {
            anywheresoftware.b4a.objects.collections.List keys = new anywheresoftware.b4a.objects.collections.List();
            keys.Initialize();
            for (String k : prefs().getAll().keySet())
                keys.Add(k);
            return keys;
        }
    }

    /** The settings screen that PreferenceScreenWrapper.CreateIntent opens. */
    public static class ScreenActivity extends android.preference.PreferenceActivity {
        @Override
        @SuppressWarnings("unchecked")
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String title = getIntent().getStringExtra(EXTRA_TITLE);
            if (title != null)
                setTitle(title);
            ArrayList<Category> categories = (ArrayList<Category>) getIntent().getSerializableExtra(EXTRA_CATEGORIES);
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
            setPreferenceScreen(screen);
            ArrayList<Preference> dependent = new ArrayList<Preference>();
            ArrayList<String> dependencies = new ArrayList<String>();
            for (Category c : categories == null ? new ArrayList<Category>() : categories) {
                PreferenceCategory pc = new PreferenceCategory(this);
                pc.setTitle(c.title);
                screen.addPreference(pc);
                for (Entry e : c.entries) {
                    Preference p = e.checkBox ? checkBox(e) : list(e);
                    p.setKey(e.key);
                    p.setTitle(e.title);
                    pc.addPreference(p);
                    if (e.dependency.length() > 0) {
                        dependent.add(p);
                        dependencies.add(e.dependency);
                    }
                }
            }
            for (int i = 0; i < dependent.size(); i++) {
                if (screen.findPreference(dependencies.get(i)) != null)
                    dependent.get(i).setDependency(dependencies.get(i));
            }
        }

        private Preference checkBox(Entry e) {
            CheckBoxPreference p = new CheckBoxPreference(this);
            p.setSummaryOn(e.summary);
            p.setSummaryOff(e.summaryOff);
            p.setDefaultValue(e.defaultChecked);
            return p;
        }

        private Preference list(Entry e) {
            ListPreference p = new ListPreference(this);
            p.setEntries(e.values);
            p.setEntryValues(e.values);
            p.setDefaultValue(e.defaultText);
            p.setSummary(e.summary);
            p.setDialogTitle(e.title);
            return p;
        }
    }
}
