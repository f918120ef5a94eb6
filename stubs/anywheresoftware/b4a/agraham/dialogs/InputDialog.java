// Stand-in for the B4A Dialogs library (agraham.dialogs): modal text, date and colour dialogs.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

/** Each Show is an AlertDialog through Msgbox.showAndWait and returns the DialogResponse value. */
public class InputDialog {
    public static final int INPUT_TYPE_TEXT = android.text.InputType.TYPE_CLASS_TEXT;

    private int inputType = INPUT_TYPE_TEXT;
    private String input = "";

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /** The text of the last Show, whatever button ended it. */
    public String getInput() {
        return input;
    }

    public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
            Bitmap icon) {
        EditText edit = new EditText(ba.currentActivity());
        edit.setInputType(inputType);
        edit.setText(input);
        int result = showModal(ba, title, message, edit, positive, cancel, negative, icon);
        input = edit.getText().toString();
        return result;
    }

    /** Shows an AlertDialog with the view until a button answers it. */
    static int showModal(BA ba, String title, String message, View view, String positive, String cancel,
            String negative, Bitmap icon) {
        Activity act = ba.currentActivity();
        Msgbox.Answer answer = new Msgbox.Answer();
        AlertDialog.Builder b = new AlertDialog.Builder(act).setTitle(title).setView(view);
        if (message != null && message.length() > 0)
            b.setMessage(message);
        if (icon != null)
            b.setIcon(new BitmapDrawable(act.getResources(), icon));
        Msgbox.addButtons(b, positive, cancel, negative, answer);
        return Msgbox.showAndWait(b.create(), answer);
    }

    /** A date dialog; the month counts 1-12. The date changes only when POSITIVE answers. */
    public static class DateDialog {
        private int day, month, year;
        private boolean showCalendar = true;

        public DateDialog() {
            java.util.Calendar c = java.util.Calendar.getInstance();
            SetDate(c.get(java.util.Calendar.DAY_OF_MONTH), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.YEAR));
        }

        public void SetDate(int dayOfMonth, int month, int year) {
            this.day = dayOfMonth;
            this.month = month;
            this.year = year;
        }

        /** false: spinners for day, month and year instead of a calendar. */
        public void setShowCalendar(boolean showCalendar) {
            this.showCalendar = showCalendar;
        }

        @SuppressWarnings("deprecation")
        public int Show(String message, String title, String positive, String cancel, String negative, BA ba,
                Bitmap icon) {
            Context ctx = ba.currentActivity();
            DatePicker picker = showCalendar ? new DatePicker(ctx)
                    : new DatePicker(ctx, null, 0, android.R.style.Widget_DatePicker);
            if (!showCalendar)
                picker.setCalendarViewShown(false);
            picker.updateDate(year, month - 1, day);
            int result = showModal(ba, title, message, picker, positive, cancel, negative, icon);
            if (result == anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE)
                SetDate(picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear());
            return result;
        }

        public int getDayOfMonth() {
            return day;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }
    }

    /** A colour dialog: a preview and a slider each for red, green and blue. */
    public static class ColorPickerDialog {
        private int rgb = Color.WHITE;

        public void setRGB(int color) {
            rgb = color;
        }

        /** The chosen colour (opaque); it changes only when POSITIVE answers. */
        public int getRGB() {
            return rgb;
        }

        public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            Context ctx = ba.currentActivity();
            int pad = (int) (16 * ctx.getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout(ctx);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(pad, pad, pad, pad);
            final View preview = new View(ctx);
            preview.setBackgroundColor(rgb | 0xFF000000);
            box.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * pad));
            final SeekBar[] bars = new SeekBar[3];
            int[] start = {Color.red(rgb), Color.green(rgb), Color.blue(rgb)};
            int[] tint = {Color.RED, Color.GREEN, Color.BLUE};
            SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                    if (bars[2] != null)
                        preview.setBackgroundColor(Color.rgb(bars[0].getProgress(), bars[1].getProgress(),
                                bars[2].getProgress()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar s) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar s) {
                }
            };
            for (int i = 0; i < 3; i++) {
                bars[i] = new SeekBar(ctx);
                bars[i].setMax(255);
                bars[i].setProgress(start[i]);
                bars[i].setProgressTintList(android.content.res.ColorStateList.valueOf(tint[i]));
                bars[i].setOnSeekBarChangeListener(update);
                box.addView(bars[i]);
            }
            int result = showModal(ba, title, null, box, positive, cancel, negative, icon);
            if (result == anywheresoftware.b4a.keywords.constants.DialogResponse.POSITIVE)
                rgb = Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
            return result;
        }
    }
}
