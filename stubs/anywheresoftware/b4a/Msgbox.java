// Stand-in for the B4A runtime (anywheresoftware.b4a.Msgbox): modal dialogs. A dialog is shown, then the
// main looper's due messages run one at a time until it is answered, as B4A's modal dialogs do.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Msgbox {
    public static boolean isDismissing;
    private static final ArrayList<DialogInterface> open = new ArrayList<DialogInterface>();
    private static final boolean robolectric = "robolectric".equals(Build.FINGERPRINT);

    /** Records the button or list index that answered a dialog. */
    public static class Answer implements DialogInterface.OnClickListener {
        public Integer which;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            this.which = which;
        }
    }

    public static void dismiss(boolean includeAsync) {
        isDismissing = true;
        for (DialogInterface d : new ArrayList<DialogInterface>(open))
            d.dismiss();
        open.clear();
    }

    /** Adds the three buttons of Msgbox2 (positive, cancel, negative); an empty text leaves a button out. */
    public static void addButtons(AlertDialog.Builder b, String positive, String cancel, String negative,
            DialogInterface.OnClickListener answer) {
        if (positive.length() > 0)
            b.setPositiveButton(positive, answer);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, answer);
        if (negative.length() > 0)
            b.setNegativeButton(negative, answer);
    }

    /**
     * Shows the dialog and runs the messages that are due until it is answered. Under Robolectric a
     * dialog that nothing answers ends as CANCEL, since its paused looper would wait for ever.
     */
    public static int showAndWait(AlertDialog dialog, Answer answer) {
        dialog.show();
        open.add(dialog);
        try {
            while (answer.which == null && dialog.isShowing() && (!robolectric || dueMessage()))
                runNextMessage();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            dialog.dismiss();
            open.remove(dialog);
        }
        return answer.which == null ? DialogResponse.CANCEL : answer.which;
    }

    /** Shows a dialog that answers later, through the listener its buttons were given. */
    public static void showAsync(AlertDialog dialog) {
        dialog.show();
        open.add(dialog);
    }

    private static boolean dueMessage() throws Exception {
        Message m = (Message) field(MessageQueue.class, "mMessages").get(Looper.myQueue());
        Field next = field(Message.class, "next");
        if (m != null && m.getTarget() == null) {
            while (m != null && !m.isAsynchronous())
                m = (Message) next.get(m);
        }
        return m != null && m.getWhen() <= SystemClock.uptimeMillis();
    }

    private static void runNextMessage() throws Exception {
        Method nextMessage = MessageQueue.class.getDeclaredMethod("next");
        nextMessage.setAccessible(true);
        Message m = (Message) nextMessage.invoke(Looper.myQueue());
        if (m != null)
            m.getTarget().dispatchMessage(m);
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
