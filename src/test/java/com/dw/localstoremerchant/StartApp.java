/*
 * Runs the whole app in one process and drives it from a terminal. `main` copies standard input
 * into a queue kept in the system properties, then runs `Run` through JUnit so the app lives
 * inside Robolectric's sandbox. `Run.start` prepares the phone, opens the launcher screen, and
 * then repeats one cycle per line: `command` acts on the top window, `settle` advances the app and
 * prints what changed, and the settings are saved. `screens`, `finished`, `services`, `players`,
 * `toasts` and `shown` are shared by `settle`, `show`, `close` and `render`, and must only be
 * touched from the test thread.
 */
package com.dw.localstoremerchant;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.dw.localstoremerchant.standin.ApiServer;
import com.luck.picture.lib.PictureSelectionModel;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;
import q.rorbin.badgeview.QBadgeView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a person would: the stand-in API server, then the manifest's launcher activity
 * under Robolectric, following every screen the app opens as a phone does (results handed back,
 * the screen below resumed, finished screens destroyed once the app has gone idle) and printing
 * each with its text, the dialogs over it and each toast; a service the app starts runs, and is
 * printed with the sound it plays.
 * The app's stored settings (shared_prefs) are kept in target/app-data between starts, as a phone
 * keeps them. Then it reads commands from standard input, one a line, until "quit" or its end
 * (NAME: a view's id name, or the text it shows or its start; "NAME N": the N-th of them on screen):
 * click NAME [N] | type NAME [N] TEXT | drag NAME [N] NAME2 [M] | back | swipe NAME [back] | refresh NAME
 * | open CLASS | push JSON | screen | quit
 */
public class StartApp {
    /**
     * Key of the system property that holds the queue of input lines; `main` puts it there and
     * `start` reads it back.
     */
    static final String LINES = "startapp.lines";
    /**
     * Saved settings live outside the app's data dir because Robolectric gives every run a fresh
     * data dir.
     */
    static final File DATA = new File("target/app-data/shared_prefs");

    /**
     * Exits with 0 when `Run` passes and 1 otherwise; every failure's stack trace is printed
     * first.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // An auto-flushing UTF-8 stream makes each printed line appear at once, and non-ASCII
        // screen texts print correctly.
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        // Robolectric's sandbox does not see this class's System.in: the lines reach it through a
        // queue kept in the system properties, which both sides share.
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        System.getProperties().put(LINES, lines);
        // Reads input on its own thread so the app can keep running while the person has not typed
        // yet.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (IOException ignored) {
            }
            // Runs after end of input or a read error, so the command loop always ends even
            // without a typed quit.
            lines.add("quit");
        });
        // A daemon thread never keeps the JVM alive on its own while it is blocked reading input.
        reader.setDaemon(true);
        reader.start();
        // Blocks until `Run.start` returns.
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w400dp-h3000dp") // a tall screen: every row of a list is laid out
    public static class Run {
        /** A screen of the stack, with what started it (requestCode -1: no result is wanted). */
        private static final class Screen {
            /**
             * Builds and drives this screen's activity; `close` uses it to restart, resume, pause
             * and destroy the screen.
             */
            final ActivityController<? extends Activity> controller;
            /**
             * Kept so a result can be handed back with the intent that asked for it.
             */
            final Intent intent;
            final int requestCode;
            /**
             * The activity that was on top when this one started; `close` compares it with stack
             * entries to find where this screen's result belongs.
             */
            final Activity caller;
            /** Screens that finished above this one, whose results wait until it is back on top. */
            final List<Screen> results = new ArrayList<>();

            /**
             * `caller` is null for the first screen only.
             */
            Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
                this.controller = controller;
                this.intent = intent;
                this.requestCode = requestCode;
                this.caller = caller;
            }

            Activity activity() {
                return controller.get();
            }
        }

        /**
         * Splits "NAME N" at its last number, for example "Save 2" into "Save" and "2"; the lazy
         * group lets NAME itself contain spaces.
         */
        private static final Pattern NTH = Pattern.compile("(.+?)\\s+(\\d+)");
        /**
         * For `type`, takes a numbered name before the text: "amount 2 100" gives "amount 2" and
         * "100", while "price 12" does not match and is split at its first space instead.
         */
        private static final Pattern TYPE_NTH = Pattern.compile("(\\S+\\s+\\d+)\\s+(.+)");
        /**
         * Two names, each optionally numbered: "a 2 b" gives "a 2" and "b".
         */
        private static final Pattern DRAG = Pattern.compile("(\\S+(?:\\s+\\d+)?)\\s+(\\S+(?:\\s+\\d+)?)");
        /**
         * The top of the stack is `peek()`, the newest screen; it is never emptied after the first
         * `show`.
         */
        private final Deque<Screen> screens = new ArrayDeque<>();
        /** Finished screens, destroyed at the end of settle, once the app has gone idle. */
        private final List<Runnable> finished = new ArrayList<>();
        /**
         * Keyed by service class name, so a second start reaches the same running instance.
         */
        private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        /**
         * Filled by the create listener set in `start`; a player is dropped once its sound has
         * been printed.
         */
        private final List<ShadowMediaPlayer> players = new ArrayList<>();
        /**
         * Start ids handed to services count 1, 2, 3... over the whole run.
         */
        private int startId;
        private final Application app = RuntimeEnvironment.getApplication();
        /**
         * How many of the app's shown toasts have already been printed; shown toasts only grow, so
         * this is an index into that list.
         */
        private int toasts;
        /**
         * The last text printed by `print`; `settle` reprints only when the screen differs from
         * it.
         */
        private String shown = "";

        @Test
        public void start() throws Exception {
            // Started before anything in the app can send a request.
            System.out.println("stand-in API server on port " + ApiServer.startAsProxy().port());
            File prefs = new File(app.getApplicationInfo().dataDir, "shared_prefs");
            // Settings from the last run are restored before the first activity reads them.
            copy(DATA, prefs);
            PackageManager pm = app.getPackageManager();
            // the phone's clock shows the real time (Robolectric's starts at 1970)
            SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
            // the person allows each permission the app asks for
            shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            // the phone's media framework reads the picker's placeholder clip: ten seconds long
            ShadowMediaMetadataRetriever.addMetadata(PictureSelectionModel.placeholderVideo(app).getPath(),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
            // the phone has a notification sound of a second; each player the app makes is followed
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
            // Records every player the app creates, so `settle` can report the ones that start
            // playing.
            ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
            // -1 marks the launcher screen as started without wanting a result.
            show(pm.getLaunchIntentForPackage(app.getPackageName()), -1);
            print();
            // Lets the launcher screen do its first work, such as a splash screen moving on,
            // before any input is read.
            settle();
            @SuppressWarnings("unchecked")
            BlockingQueue<String> in = (BlockingQueue<String>) System.getProperties().get(LINES);
            // Blocks until a line arrives; surrounding spaces are ignored, so "  quit " also ends
            // the loop.
            for (String line; !(line = take(in)).trim().equals("quit"); ) {
                System.out.println("> " + line.trim());
                command(line.trim());
                settle();
                // Saves after every command, so the settings survive even if the process is killed
                // later.
                copy(prefs, DATA);
                // `close` never pops the last screen, so a finishing bottom screen here means the
                // app has exited.
                if (screens.peek().activity().isFinishing()) {
                    System.out.println("== the app has closed ==");
                    break;
                }
            }
            // Saves again for the path that leaves through quit or end of input.
            copy(prefs, DATA);
        }

        /**
         * Only the first word picks the command; the rest is passed on whole, so names and typed
         * text may contain spaces.
         */
        private void command(String line) throws Exception {
            String[] word = line.split("\\s+", 2);
            String arg = word.length > 1 ? word[1] : "";
            View view;
            switch (word[0]) {
                case "click":
                    // Only `click` searches with `tap` set, which ranks clickable views first.
                    if ((view = find(arg, true)) != null) tap(view, arg);
                    break;
                case "type":
                    Matcher nth = TYPE_NTH.matcher(arg);
                    // Without a number, a one-word argument leaves `part` with one entry, and an
                    // empty text is typed.
                    String[] part = nth.matches() ? new String[]{nth.group(1), nth.group(2)} : arg.split("\\s+", 2);
                    if ((view = find(part[0], false)) != null) type(view, part[0], part.length > 1 ? part[1] : "");
                    break;
                case "drag":
                    Matcher names = DRAG.matcher(arg);
                    View to;
                    if (!names.matches()) System.out.println("drag takes NAME [N] NAME2 [M]");
                    else if ((view = find(names.group(1), false)) != null && (to = find(names.group(2), false)) != null) drag(view, to, arg);
                    break;
                case "back":
                    // The back key goes to the topmost window, so an open dialog gets it before
                    // the screen under it.
                    View top = windows().get(windows().size() - 1);
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "swipe":
                    // A trailing word "back" turns to the previous page: "swipe photos back" looks
                    // up "photos" and moves one page left.
                    boolean back = arg.matches(".+\\s+back");
                    String paged = back ? arg.replaceFirst("\\s+back$", "") : arg;
                    ViewPager pager = (view = find(paged, false)) == null ? null : near(view, ViewPager.class);
                    // Pages run from 0 to the adapter's count minus one; stepping past either end
                    // prints a message and leaves the page unchanged.
                    int page = pager == null ? 0 : pager.getCurrentItem() + (back ? -1 : 1);
                    if (pager == null) {
                        if (view != null) System.out.println(paged + " is no pager");
                    } else if (page < 0 || page >= pager.getAdapter().getCount()) {
                        System.out.println(paged + (back ? " shows its first page" : " shows its last page"));
                    } else {
                        pager.setCurrentItem(page);
                    }
                    break;
                case "refresh":
                    SwipeRefreshLayout pull = (view = find(arg, false)) == null ? null : near(view, SwipeRefreshLayout.class);
                    if (pull == null || !pull.isEnabled()) {
                        if (view != null) System.out.println(arg + " can't be pulled to refresh");
                    } else {
                        // Setting the refreshing state only shows the spinner, so the listener is
                        // read from the layout's mListener field and called as a pull would call
                        // it.
                        pull.setRefreshing(true);
                        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
                    }
                    break;
                case "open":
                    // A leading dot means a class in the app's package: ".ui.X" becomes the
                    // package name followed by ".ui.X".
                    open(arg.startsWith(".") ? app.getPackageName() + arg : arg);
                    break;
                case "push":
                    // the notification arrives, then the person opens it
                    JPushInterface.receiveNotification(app, arg);
                    settle();
                    // `settle` runs between receiving and opening, so whatever the arrival
                    // triggers is handled and printed first.
                    JPushInterface.openNotification(app, arg);
                    break;
                case "screen":
                    // Clearing the last print makes the final check in `settle` see a difference
                    // and print the screen again.
                    shown = "";
                    break;
                default:
                    // An empty line does nothing; any other unknown word prints the command list.
                    if (!line.isEmpty()) {
                        System.out.println("commands: click NAME [N] | type NAME [N] TEXT | drag NAME [N] NAME2 [M] | back"
                                + " | swipe NAME [back] | refresh NAME | open CLASS | push JSON | screen | quit"
                                + "   (NAME: an id name or a shown text)");
                    }
            }
        }

        /** Starts an activity that the manifest exports, as the system does. */
        private void open(String name) {
            // An unknown class and one the manifest does not export both end in the same message.
            try {
                ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, name), 0);
                if (info.exported) {
                    // NEW_TASK is set because the start comes from the application rather than an
                    // activity; `settle` then picks the start up like any other.
                    app.startActivity(new Intent().setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            System.out.println(name + " is no activity that the manifest exports");
        }

        /**
         * The view that NAME names in the top window: by id, by its whole text, else by the text's
         * start ("NAME N": the N-th of them); for a tap, controls come first, and the controls inside
         * a view that is no control count.
         */
        private View find(String name, boolean tap) {
            // Up to four passes, the first hit winning. For "Save 2": a view shown as "Save 2",
            // then one starting with "Save 2", then the second "Save", then the second starting
            // with "Save". Without a number only the first two passes run.
            Matcher nth = NTH.matcher(name);
            String[] keys = nth.matches() ? new String[]{name, nth.group(1)} : new String[]{name};
            for (int k = 0; k < keys.length * 2; k++) {
                List<View> found = matches(keys[k / 2], k % 2 == 1, tap);
                int n = k < 2 ? 1 : Integer.parseInt(nth.group(2));
                // `n > 0` makes "Save 0" match only through the first two passes.
                if (found.size() >= n && n > 0) return found.get(n - 1);
            }
            System.out.println("nothing on screen is " + name);
            return null;
        }

        private List<View> matches(String name, boolean start, boolean tap) {
            // An app id is tried before a platform id of the same name.
            int id = id(name, app.getPackageName());
            if (id == 0) id = id(name, "android");
            List<View> found = new ArrayList<>();
            for (View v : onScreen(windows().get(windows().size() - 1))) {
                String text = v instanceof TextView ? shows((TextView) v).trim() : icon(v) ? String.valueOf(v.getContentDescription()) : "";
                // A name that is an id never falls back to text: it matches by id in the
                // whole-text pass and matches nothing in the start pass.
                if (id != 0 ? v.getId() == id && !start : start ? text.startsWith(name) : text.equals(name)) {
                    List<View> controls = new ArrayList<>();
                    // A tap on a non-clickable group, such as a row, is redirected to the
                    // clickable views inside it; if it holds none, the group itself is kept.
                    if (tap && !v.isClickable() && v instanceof ViewGroup) {
                        for (View c : onScreen(v)) if (c.isClickable()) controls.add(c);
                    }
                    found.addAll(controls.isEmpty() ? List.of(v) : controls);
                }
            }
            // Clickable views sort first; the sort is stable, so each group keeps its order on
            // screen.
            if (tap) found.sort(Comparator.comparing(v -> !v.isClickable())); // a button before a title of the same text
            return found;
        }

        private int id(String name, String pkg) {
            return app.getResources().getIdentifier(name, "id", pkg);
        }

        /** A finger's tap: the view or the nearest parent that takes clicks, or its list's item click. */
        private static void tap(View view, String name) {
            // Walks from the named view up through its parents until the parent chain leaves the
            // views.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                // If the named view is disabled, the walk stops at it at once and reports that it
                // can't be pressed.
                if (v.isClickable() || !view.isEnabled()) {
                    if (v.isEnabled()) v.performClick();
                    else System.out.println(name + " can't be pressed now");
                    return;
                }
                // An AdapterView row is not clickable itself, so a tap that reaches it becomes the
                // list's item click at that row's position.
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
            System.out.println(name + " takes no tap");
        }

        /** Drags the list row that holds from to where the row that holds to is (TestSupport.drag). */
        private static void drag(View from, View to, String names) {
            // Both views are widened to their rows, so a name shown inside a row drags the whole
            // row.
            View row = row(from), target = row(to);
            // The rows must belong to the same list and be two different rows.
            if (row == null || target == null || row.getParent() != target.getParent() || row == target) {
                System.out.println(names + ": no two rows of one list");
                return;
            }
            TestSupport.drag(row, target);
        }

        /** The row of a list that holds the view. */
        private static View row(View view) {
            // The view itself counts when it sits directly in the list; null if no RecyclerView
            // lies above it.
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof RecyclerView) return v;
            }
            return null;
        }

        /** Types into a field (or the field inside a box such as the pay password), or sets a date or time picker. */
        private void type(View view, String name, String text) {
            // Bad numbers and missing parts throw runtime exceptions, which all end in the format
            // message below.
            try {
                if (view instanceof DatePicker) {
                    // Months are typed 1 to 12, but DatePicker counts from 0, so a typed month of
                    // 3 is passed as 2.
                    String[] d = text.split("-");
                    ((DatePicker) view).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
                    return;
                }
                if (view instanceof TimePicker) {
                    String[] t = text.split(":");
                    ((TimePicker) view).setHour(Integer.parseInt(t[0]));
                    ((TimePicker) view).setMinute(Integer.parseInt(t[1]));
                    return;
                }
            } catch (RuntimeException e) {
                System.out.println(name + " takes a date as yyyy-mm-dd or a time as HH:MM");
                return;
            }
            // `onScreen` lists the view before its children, so a field is typed into itself and a
            // box is typed into its first visible field.
            for (View v : onScreen(view)) {
                if (v instanceof TextView && v.onCheckIsTextEditor()) {
                    // Replaces the whole text rather than appending to it.
                    if (v.isEnabled()) ((TextView) v).setText(text);
                    else System.out.println(name + " can't be typed into now");
                    return;
                }
            }
            System.out.println(name + " takes no typing");
        }

        /** The view itself, else the first of that type inside it, else the nearest parent of that type. */
        private static <T> T near(View view, Class<T> type) {
            // Descendants come first, in drawing order; parents are searched only when none of
            // them is of that type.
            for (View v : onScreen(view)) if (type.isInstance(v)) return type.cast(v);
            // Parents are walked as ViewParent because the top of the chain is not a View.
            for (Object v = view.getParent(); v != null; v = ((android.view.ViewParent) v).getParent()) {
                if (type.isInstance(v)) return type.cast(v);
            }
            return null;
        }

        /** The current screen's window, then the dialogs and popups shown over it, the newest last. */
        private List<View> windows() {
            Activity activity = screens.peek().activity();
            // The screen's own window always comes first, even while a dialog covers it.
            View decor = activity.getWindow().getDecorView();
            List<View> windows = new ArrayList<>(List.of(decor));
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                Context owner = root.getContext();
                while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
                // Windows of other screens, and hidden windows, are left out.
                if (root != decor && owner == activity && root.getVisibility() == View.VISIBLE) windows.add(root);
            }
            return windows;
        }

        /** The views under root that a person sees: shown, not laid out outside the window (a pager's other pages), in drawing order. */
        private static List<View> onScreen(View root) {
            // Returns the root first, then each child's list in child order, depth first.
            List<View> out = new ArrayList<>();
            boolean sized = root.getWidth() > 0 && root.getHeight() > 0; // a web view here has no size
            // A hidden view hides its whole subtree; a sized view with no visible rectangle lies
            // outside the window, while a view with no size is kept.
            if (root.getVisibility() != View.VISIBLE || sized && !root.getGlobalVisibleRect(new Rect())) return out;
            out.add(root);
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(onScreen(((ViewGroup) root).getChildAt(i)));
            }
            return out;
        }

        private static String take(BlockingQueue<String> in) {
            try {
                // With no queue in the properties, as when `Run` is run without `main`, the loop
                // ends at once.
                return in == null ? "quit" : in.take();
            } catch (InterruptedException e) {
                return "quit";
            }
        }

        /** Lets the app run (its timers and its requests) until nothing new happens for two seconds. */
        private void settle() throws Exception {
            // Polls in real time: 50 ms of the main looper plus a 20 ms pause per round. The quiet
            // clock restarts only when screens open or close, so toasts and sounds alone do not
            // prolong the wait.
            long quietSince = System.currentTimeMillis();
            while (System.currentTimeMillis() - quietSince < 2000) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                // a frame: scrolls (a pager turning to its page) move on, as drawing moves them on a phone
                for (View window : windows()) for (View v : onScreen(window)) v.computeScroll();
                boolean changed = false;
                // started activities come newest first: they are shown oldest first
                Deque<Intent> started = new ArrayDeque<>();
                Deque<Integer> codes = new ArrayDeque<>();
                // Each started intent is paired with the top screen's next for-result record; -1
                // means none was found.
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    started.push(next);
                    ShadowActivity.IntentForResult forResult = shadowOf(screens.peek().activity()).getNextStartedActivityForResult();
                    codes.push(forResult == null ? -1 : forResult.requestCode);
                }
                while (!started.isEmpty()) changed |= show(started.pop(), codes.pop());
                changed |= close();
                for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) startService(service);
                for (ServiceController<? extends Service> s : new ArrayList<>(services.values())) {
                    // `destroy()` returns the controller itself, so the entry that was stopped is
                    // the one removed from the map; iterating over a copy allows the removal.
                    if (shadowOf(s.get()).isStoppedBySelf()) services.values().remove(s.destroy());
                }
                for (ShadowMediaPlayer p : new ArrayList<>(players)) {
                    // A player is printed once, on the first round that finds it started; players
                    // that never start stay on the list.
                    if (p.getState() != ShadowMediaPlayer.State.STARTED) continue;
                    System.out.println("[sound] " + ReflectionHelpers.getField(p.getDataSource(), "dataSource"));
                    players.remove(p);
                }
                List<Toast> shownToasts = shadowOf(app).getShownToasts();
                while (toasts < shownToasts.size()) {
                    // Starts at the first toast not yet printed, so each toast prints exactly once
                    // across calls.
                    System.out.println("[toast] " + ReflectionHelpers.getField(Shadow.extract(shownToasts.get(toasts++)), "text"));
                }
                if (changed) {
                    print();
                    quietSince = System.currentTimeMillis();
                }
                Thread.sleep(20);
            }
            // as on a phone, finished screens go once the screen on top is up and the app is idle:
            // its requests answered and their replies handled
            TestSupport.settle();
            // Destroys run only now, after the top screen has resumed and the app has gone idle.
            finished.forEach(Runnable::run);
            finished.clear();
            // Catches changes that opened and closed no screen, such as a list filling in after a
            // reply.
            if (!render().equals(shown)) print();
        }

        /** Runs a service the app starts, as the system does: created once, then each start handed to it. */
        private void startService(Intent intent) throws ClassNotFoundException {
            // Only explicit service intents are handled; the component is read without a null
            // check.
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                // Created only on the first start of each class; later starts reuse the same
                // instance.
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
            System.out.println("[service] " + name.substring(name.lastIndexOf('.') + 1));
            // Each start carries the intent that sent it and a new start id.
            service.withIntent(intent).startCommand(0, ++startId);
        }

        /** Opens the started activity over the current screen, which pauses and stops; one of another app is only named. */
        private boolean show(Intent intent, int requestCode) throws ClassNotFoundException {
            ComponentName component = intent.getComponent();
            // An intent without a component is resolved through the package manager first.
            ResolveInfo resolved = component == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
            if (resolved != null) component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
            // Unresolved intents and other packages' activities are printed and return false, so
            // they leave the stack unchanged and do not restart the quiet clock.
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                System.out.println("[opens another app] " + intent.getAction() + " " + intent.getDataString());
                return false;
            }
            Screen below = screens.peek();
            // Follows a phone's order: the old screen pauses, the new one goes through create,
            // start and resume, and only then does the old one stop.
            if (below != null) below.controller.pause();
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode,
                    below == null ? null : below.activity()));
            if (below != null) below.controller.stop();
            return true;
        }

        /**
         * Takes finished screens off the stack (to be destroyed later): one under the top leaves its
         * result with its caller; when the top has finished, the one below restarts, gets the results
         * left with it, then resumes.
         */
        private boolean close() {
            // Iterates over a copy because finished screens are removed from the stack inside the
            // loop.
            for (Screen s : new ArrayList<>(screens)) {
                if (s != screens.peek() && s.activity().isFinishing()) {
                    screens.remove(s);
                    // A finished screen under the top keeps its result with its caller's screen,
                    // which delivers it once it is back on top; a screen started with -1 leaves
                    // nothing.
                    for (Screen c : screens) if (s.requestCode >= 0 && c.activity() == s.caller) c.results.add(s);
                    finished.add(s.controller::destroy);
                }
            }
            // A single finishing screen is left on the stack so `start` can tell that the app has
            // closed.
            if (screens.size() < 2 || !screens.peek().activity().isFinishing()) return false;
            Screen done = screens.pop();
            Screen back = screens.peek();
            // Order as on a phone: the finished top pauses, the screen below restarts, gets its
            // results in the order they were queued, and resumes; the finished one stops and is
            // destroyed later.
            done.controller.pause();
            back.controller.restart();
            if (done.requestCode >= 0 && done.caller == back.activity()) back.results.add(done);
            for (Screen s : back.results) {
                ShadowActivity result = shadowOf(s.activity());
                // Each result goes back with the intent that started that screen, together with
                // the code and data it set.
                shadowOf(back.activity()).receiveResult(s.intent, result.getResultCode(), result.getResultIntent());
            }
            back.results.clear();
            back.controller.resume();
            // The finished screen's stop and destroy wait until `settle` has seen the app go idle.
            finished.add(() -> done.controller.stop().destroy());
            return true;
        }

        private void print() {
            // Kept so `settle` can print only when the screen has changed since.
            shown = render();
            System.out.print(shown);
        }

        /** The screen's name and what it shows, then each window over it. */
        private String render() {
            StringBuilder out = new StringBuilder("== " + screens.peek().activity().getClass().getSimpleName() + " ==\n");
            List<View> windows = windows();
            for (View window : windows) {
                // Every window after the screen's own, such as a dialog, is marked as lying over
                // it.
                if (window != windows.get(0)) out.append("-- over it --\n");
                int length = out.length();
                // Views inside a date or time picker are skipped, because `describe` prints the
                // picker itself as a single value.
                for (View v : onScreen(window)) if (!(v.getParent() instanceof View && picker((View) v.getParent()))) describe(v, out);
                // a window without text (the splash image, the guide pages) is shown by its views' ids
                if (out.length() == length) {
                    out.append('[');
                    // Only views whose id has 0x7f in its top byte are named; ids with any other
                    // top byte are left out of the fallback.
                    for (View v : onScreen(window)) if ((v.getId() >>> 24) == 0x7f) out.append(name(v)).append(' ');
                    out.append("]\n");
                }
            }
            return out.toString();
        }

        /** A date or time picker, or a view inside one. */
        private static boolean picker(View v) {
            // Checks the view and then each of its parents in turn.
            return v instanceof DatePicker || v instanceof TimePicker || v.getParent() instanceof View && picker((View) v.getParent());
        }

        /** What a text view shows: its text, else its hint. */
        private static String shows(TextView v) {
            // A hint is shown only while the text is empty; with neither, the empty text is
            // returned.
            return String.valueOf(v.getText().length() > 0 || v.getHint() == null ? v.getText() : v.getHint());
        }

        /** A text as a line; a field as [its id] and its text or hint; a switch or check box as (on) or (off) and its text; an icon as [its id]; a picker as [its id] value; a web page's text; a badge. */
        private static void describe(View v, StringBuilder out) {
            // Branch order matters: editable fields and switches are TextViews too, so they must
            // be caught before the plain text branch.
            if (v instanceof TextView && v.onCheckIsTextEditor()) {
                View named = v;
                while (named.getId() == View.NO_ID && named.getParent() instanceof View) named = (View) named.getParent();
                out.append('[').append(name(named)).append("] ").append(shows((TextView) v)).append('\n');
            } else if (v instanceof CompoundButton) {
                out.append(((CompoundButton) v).isChecked() ? "(on) " : "(off) ").append(shows((TextView) v)).append('\n');
            } else if (v instanceof TextView && !shows((TextView) v).isEmpty()) {
                out.append(shows((TextView) v)).append('\n');
            } else if (v.isClickable() && (v.getId() >>> 24) == 0x7f && !(v instanceof TextView) && TestSupport.texts(v).isEmpty()) {
                out.append('[').append(name(v)).append("]\n"); // a control without text, such as an icon
            } else if (icon(v)) {
                out.append('[').append(v.getContentDescription()).append("]\n"); // one without an id: by what it is described as
            } else if (v instanceof DatePicker) {
                DatePicker d = (DatePicker) v;
                out.append(String.format("[%s] %d-%02d-%02d%n", name(v), d.getYear(), d.getMonth() + 1, d.getDayOfMonth()));
            } else if (v instanceof TimePicker) {
                out.append(String.format("[%s] %02d:%02d%n", name(v), ((TimePicker) v).getHour(), ((TimePicker) v).getMinute()));
            } else if (v instanceof WebView) {
                ShadowWebView web = shadowOf((WebView) v);
                // Shows data loaded with a base URL if there is any, otherwise the last loaded
                // URL, which may print as "null".
                String page = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data : web.getLastLoadedUrl();
                // Tags and line breaks split the page into lines, and only the lines that hold
                // text are kept.
                for (String line : String.valueOf(page).split("<[^>]*>|\n")) if (!line.trim().isEmpty()) out.append(line.trim()).append('\n');
            }
            QBadgeView badge = QBadgeView.boundTo(v);
            // Added after any branch above. An empty badge text trims "(badge " to "(badge", which
            // prints as "(badge)".
            if (badge != null && badge.getBadgeText() != null) out.append(("(badge " + badge.getBadgeText()).trim()).append(")\n");
        }

        /** A control with neither an id nor a text, named by its content description (a title bar's back arrow). */
        private static boolean icon(View v) {
            // Also used by `matches`, so such a control can be named by its content description.
            return v.isClickable() && v.getId() == View.NO_ID && !(v instanceof TextView) && v.getContentDescription() != null
                    && TestSupport.texts(v).isEmpty();
        }

        private static String name(View v) {
            // "?" stands for a view without an id.
            return v.getId() == View.NO_ID ? "?" : v.getResources().getResourceEntryName(v.getId());
        }

        private static void copy(File from, File to) throws IOException {
            // A missing source dir is skipped; files that exist only in the target are kept, and
            // only top-level files are copied.
            File[] files = from.listFiles();
            if (files == null) return;
            to.mkdirs();
            for (File f : files) {
                Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
