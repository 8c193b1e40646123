package com.dw.localstoremerchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.localstoremerchant.standin.ApiServer;
import com.dw.localstoremerchant.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a person would: the stand-in API server, then the manifest's launcher activity
 * under Robolectric, following every screen the app opens and printing each with its text. The
 * app's stored settings (shared_prefs) are kept in target/app-data between starts, as a phone keeps
 * them. Then it reads commands from standard input, one a line, until "quit" or its end:
 * click ID | type ID TEXT | back | screen | quit   (ID: a view id name, e.g. login_btn_submit)
 */
public class StartApp {
    static final String LINES = "startapp.lines";
    static final File DATA = new File("target/app-data/shared_prefs");

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Robolectric's sandbox does not see this class's System.in: the lines reach it through a
        // queue kept in the system properties, which both sides share.
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        System.getProperties().put(LINES, lines);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
            }
            lines.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        private CharSequence lastToast;

        @Test
        public void start() throws IOException {
            System.out.println("stand-in API server on port " + ApiServer.startAsProxy().port());
            File prefs = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "shared_prefs");
            copy(DATA, prefs);
            screens.push(Robolectric.buildActivity(SplashActivity.class).setup());
            print();
            settle();
            @SuppressWarnings("unchecked")
            BlockingQueue<String> in = (BlockingQueue<String>) System.getProperties().get(LINES);
            for (String line; !(line = take(in)).trim().equals("quit"); ) {
                System.out.println("> " + line.trim());
                command(line.trim());
                settle();
                copy(prefs, DATA);
            }
            copy(prefs, DATA);
        }

        private void command(String line) {
            String[] word = line.split("\\s+", 3);
            Activity activity = screens.peek().get();
            switch (word[0]) {
                case "click":
                    View view = activity.findViewById(id(activity, word[1]));
                    if (view == null) System.out.println("no view " + word[1]);
                    else view.performClick();
                    break;
                case "type":
                    TextView text = activity.findViewById(id(activity, word[1]));
                    if (text == null) System.out.println("no view " + word[1]);
                    else text.setText(word.length > 2 ? word[2] : "");
                    break;
                case "back":
                    activity.onBackPressed();
                    break;
                case "screen":
                    print();
                    break;
                default:
                    if (!line.isEmpty()) System.out.println("commands: click ID | type ID TEXT | back | screen | quit");
            }
        }

        private static String take(BlockingQueue<String> in) {
            try {
                return in == null ? "quit" : in.take();
            } catch (InterruptedException e) {
                return "quit";
            }
        }

        private static int id(Activity activity, String name) {
            return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        }

        /** Lets the app run (its timers and its requests) until nothing new happens for two seconds. */
        private void settle() {
            long quietSince = System.currentTimeMillis();
            while (System.currentTimeMillis() - quietSince < 2000) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                boolean changed = false;
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    try {
                        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                        screens.push(Robolectric.buildActivity(type, next).setup());
                    } catch (ClassNotFoundException e) {
                        System.out.println("not an activity of the app: " + next);
                    }
                    changed = true;
                }
                while (screens.size() > 1 && screens.peek().get().isFinishing()) {
                    screens.pop();
                    changed = true;
                }
                CharSequence toast = ShadowToast.getTextOfLatestToast();
                if (toast != null && toast != lastToast) {
                    lastToast = toast;
                    System.out.println("[toast] " + toast);
                }
                if (changed) {
                    print();
                    quietSince = System.currentTimeMillis();
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }

        private void print() {
            Activity activity = screens.peek().get();
            System.out.println("== " + activity.getClass().getSimpleName() + " ==");
            String texts = TestSupport.texts(activity.getWindow().getDecorView());
            // a screen without text (the splash image, the guide pages) is shown by its views' ids
            System.out.print(texts.isEmpty() ? "[" + ids(activity.getWindow().getDecorView()) + "]\n" : texts);
        }

        private static String ids(View view) {
            if (view.getVisibility() != View.VISIBLE) return "";
            StringBuilder out = new StringBuilder();
            if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
                out.append(view.getResources().getResourceEntryName(view.getId())).append(' ');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(ids(((ViewGroup) view).getChildAt(i)));
            }
            return out.toString();
        }

        private static void copy(File from, File to) throws IOException {
            File[] files = from.listFiles();
            if (files == null) return;
            to.mkdirs();
            for (File f : files) {
                Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
