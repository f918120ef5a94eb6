// Stand-in for the B4A BetterDialogs library (flm.b4a.betterdialogs): a modal input box with an EditText.
package flm.b4a.betterdialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class BetterDialogs {
    private static AlertDialog last;

    /** What the input box starts with and, afterwards, what the user typed. */
    public static class InputParams {
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private String answer = "";

        public void Initialize() {
            inputType = InputType.TYPE_CLASS_TEXT;
            answer = "";
        }

        public void setInputType(int inputType) {
            this.inputType = inputType;
        }

        public String getAnswer() {
            return answer;
        }
    }

    /** Shows the box until a button answers; the typed text goes to ip. Returns the DialogResponse value. */
    public static int InputBox(String title, InputParams ip, String positive, String cancel, String negative,
            Object icon, BA ba) {
        Activity act = ba.currentActivity();
        EditText edit = new EditText(act);
        edit.setInputType(ip.inputType);
        edit.setText(ip.answer);
        Msgbox.Answer answer = new Msgbox.Answer();
        AlertDialog.Builder b = new AlertDialog.Builder(act).setTitle(title).setView(edit);
        if (icon instanceof Bitmap)
            b.setIcon(new BitmapDrawable(act.getResources(), (Bitmap) icon));
        Msgbox.addButtons(b, positive, cancel, negative, answer);
        last = b.create();
        int result = Msgbox.showAndWait(last, answer);
        ip.answer = edit.getText().toString();
        return result;
    }

    /** Closes an input box that is still open (InputBox closes its own before it returns). */
    public static void CloseDialog(int result) {
        if (last != null && last.isShowing())
            last.dismiss();
        last = null;
    }
}
