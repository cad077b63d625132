package com.syvadex.lovechat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import com.syvadex.lovechat.server.LocalServer;
import com.velnofen.inputmethod.keyboard.KeyboardHost;
import app.keyboard.ui.KeyboardManager;
import core.service.InputViewHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test: "starts" the app under Robolectric, with the local server stand-in answering. Its name matches none of surefire's default
 * includes, so only `mvn -q test -Dtest=StartApp` runs it. Starts the manifest's MAIN/LAUNCHER
 * activity, lets the main looper run a while, then starts every activity that got started
 * (to a bounded depth), printing each and saving a screenshot to target/start/; then the keyboard.
 * -Dstart.click=id1,id2: in each started activity, click the views with those id names (if it has them).
 * An activity that finishes hands its result to the open one that started it (the launcher's agreement and wizard).
 * -Dstart.ime=on: the user has enabled and chosen the keyboard in the system settings, so the wizard goes on to home.
 * -Dstart.keyboard=step1,step2: then, in the keyboard, a number taps that key code and an id name (id:n: its n-th child)
 * is touched (down, up) in the shown panel, the input view or the showing popup; after each step the texts and
 * Keyboard-<n>.png (and Keyboard-<n>-popup.png while a popup shows). E.g. -10,iv_voice_start (a non-member's mic:
 * the VIP guide) and ll_input_model,recycler_view:4,-12 (handwriting, then 半屏: the half-screen pad).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName() + " package " + app.getPackageName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        File dir = new File("target/start");
        dir.mkdirs();
        if (System.getProperty("start.ime") != null) {
            String ime = app.getPackageName() + "/com.velnofen.inputmethod.keyboard.InputMainService";
            android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ENABLED_INPUT_METHODS, ime);
            android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD, ime);
        }
        java.util.List<Activity> open = new java.util.ArrayList<>();
        for (int i = 0; i < 10 && intent != null; i++) {
            if (intent.getComponent() == null) {
                System.out.println("[start] asks the system: " + intent.getAction());
                intent = shadowOf(app).getNextStartedActivity();
                continue;
            }
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            open.add(activity);
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS); // let splash timers etc. fire
            System.out.println("[start] started " + name + (activity.isFinishing() ? " (finishing)" : ""));
            printTexts(activity.getWindow().getDecorView(), "    ");
            shot(activity.getWindow().getDecorView(), new File(dir, cls.getSimpleName() + ".png"));
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                System.out.println("[start] dialog over " + cls.getSimpleName());
                printTexts(dialog.getWindow().getDecorView(), "    ");
                shot(dialog.getWindow().getDecorView(), new File(dir, cls.getSimpleName() + "-dialog.png"));
            }
            for (String id : System.getProperty("start.click", "").split(",")) {
                int res = id.isEmpty() ? 0 : activity.getResources().getIdentifier(id, "id", app.getPackageName());
                View v = res == 0 ? null : activity.findViewById(res);
                if (v == null) continue;
                System.out.println("[start] click " + id + " in " + cls.getSimpleName());
                v.performClick();
                ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            }
            for (int j = open.size() - 2; activity.isFinishing() && j >= 0; j--) {
                if (open.get(j).isFinishing()) continue;
                try {
                    shadowOf(open.get(j)).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                    System.out.println("[start] result " + shadowOf(activity).getResultCode() + " to " + open.get(j).getClass().getSimpleName());
                    ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
                } catch (RuntimeException notStartedForResult) {
                }
                break;
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        // the keyboard, as Android starts it: the service created, an editor attached, its input view shown
        KeyboardHost keyboard = KeyboardHost.start();
        View input = InputViewHolder.getInputView();
        System.out.println("[start] keyboard " + keyboard.service.getClass().getName() + " shows " + input.getClass().getSimpleName());
        printTexts(input, "    ");
        shot(input, new File(dir, "Keyboard.png"));
        String[] steps = System.getProperty("start.keyboard", "").split(",");
        for (int n = 1; n <= steps.length && !steps[0].isEmpty(); n++) {
            String step = steps[n - 1];
            if (step.matches("-?\\d+")) {
                keyboard.tap(Integer.parseInt(step));
            } else {
                String[] idAt = step.split(":");
                int res = app.getResources().getIdentifier(idAt[0], "id", app.getPackageName());
                PopupWindow popup = shadowOf(app).getLatestPopupWindow();
                View v = KeyboardManager.getInstance().getCurrentView().findViewById(res);
                if (v == null) v = input.findViewById(res);
                if (v == null && popup != null && popup.isShowing()) v = popup.getContentView().findViewById(res);
                if (idAt.length > 1) v = ((ViewGroup) v).getChildAt(Integer.parseInt(idAt[1]));
                keyboard.touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f);
                keyboard.touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f);
                ShadowLooper.idleMainLooper();
            }
            System.out.println("[start] keyboard step " + step);
            printTexts(input, "    ");
            shot(input, new File(dir, "Keyboard-" + n + ".png"));
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) continue;
            printTexts(popup.getContentView(), "    ");
            shot(popup.getContentView(), new File(dir, "Keyboard-" + n + "-popup.png"));
        }
    }

    private static void printTexts(View v, String indent) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent);
        }
    }

    private static void shot(View root, File out) throws Exception {
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("    screenshot " + out);
    }
}
