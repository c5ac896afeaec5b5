package com.normetix.host;

import com.normetix.business.maintab.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * The start command (./start.sh [steps-file]): opens the launcher under Robolectric with the
 * stand-in server, prints the screen and saves target/screenshots/start.png, then runs the steps
 * (tap <text or id>, type <id> <text>, back, wait <ms>, shot <name>, allow (a permission), dart <method> [arguments]),
 * printing the screen after each; ${server} in a step stands for the stand-in server's URL, ${<id>}
 * for the text the view of that id shows.
 * Surefire does not pick it up as a test by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = HostApp.class)
public class StartRunner {
    @Test
    public void run() throws Exception {
        System.out.println("stand-in server: " + AppHost.server().baseUrl());
        AppHost host = new AppHost();
        AppHost.photoInAlbum();
        host.launch(MainTabActivity.class);
        host.pause(500);
        print(host, "start");
        System.out.println("saved " + host.shot("start"));
        String steps = System.getProperty("steps", "");
        List<String> lines = steps.isEmpty() ? Collections.emptyList() : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            line = line.replace("${server}", AppHost.server().baseUrl());
            // ${<id>}: what the view of that id shows, as a user reads it off the screen
            java.util.regex.Matcher shown = java.util.regex.Pattern.compile("\\$\\{(\\w+)}").matcher(line);
            while (shown.find()) {
                line = line.replace(shown.group(), ((android.widget.TextView) AppHost.find(host.screen(), shown.group(1))).getText());
            }
            String[] words = line.trim().split("\\s+", 3);
            switch (words[0]) {
                case "tap":
                    String target = line.trim().substring(4).trim();
                    // what a server answer brings may come later on a busy machine
                    AppHost.waitFor(() -> AppHost.find(host.screen(), target) != null);
                    host.tap(target);
                    break;
                case "type":
                    host.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "back":
                    host.back();
                    break;
                case "wait":
                    host.pause(Long.parseLong(words[1]));
                    break;
                case "allow":
                    host.allow();
                    break;
                case "dart":
                    System.out.println("==== dart: " + words[1] + " -> " + host.dart(words[1], words.length > 2 ? words[2] : null));
                    continue;
                case "shot":
                    System.out.println("saved " + host.shot(words[1]));
                    continue;
                default:
                    continue;
            }
            print(host, line.trim());
        }
    }

    private static int toastsShown;

    private static void print(AppHost host, String step) {
        System.out.println("==== after: " + step + " (" + host.top().getClass().getSimpleName()
                + (AppHost.dialog() != null ? " + dialog" : "") + ")");
        System.out.print(AppHost.text(host.screen()));
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        if (toasts > toastsShown) {
            System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        toastsShown = toasts;
    }
}
