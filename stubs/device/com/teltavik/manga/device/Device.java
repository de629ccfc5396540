// Device stand-in: the start. Runs one Robolectric session in which the app is launched from its launcher
// activity against the backend stand-in, then takes commands, one a line, from standard input:
// screen | tap <id-name|text> | hold <id-name|text> | type <id-name> <text> | swipe up|down|left|right [id-name|text] | shot <file.png> | back | wait <seconds> | quit
package com.teltavik.manga.device;

import com.teltavik.manga.page.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public class Device {

    public static void main(String[] args) {
        System.setProperty("robolectric.graphicsMode", "NATIVE");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {

        @Test
        public void run() throws Exception {
            PrintStream out = new PrintStream(new java.io.FileOutputStream(java.io.FileDescriptor.out), true, "UTF-8");
            Phone.backend();
            Phone phone = new Phone();
            phone.launch(WelcomeActivity.class);
            out.println("ready: screen | tap <id-name|text> | hold <id-name|text> | type <id-name> <text> | swipe up|down|left|right [id-name|text] | shot <file.png> | back | wait <seconds> | quit");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                String[] words = line.trim().split(" ", 3);
                try {
                    switch (words[0]) {
                        case "screen":
                            phone.settle();
                            out.print(phone.screen());
                            break;
                        case "tap":
                            phone.tap(line.trim().substring(4).trim());
                            break;
                        case "hold":
                            phone.hold(line.trim().substring(5).trim());
                            break;
                        case "type":
                            phone.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "swipe":
                            if (words.length > 2) {
                                phone.swipe(words[1], phone.require(words[2]));
                            } else {
                                phone.swipe(words[1]);
                            }
                            break;
                        case "shot":
                            phone.settle();
                            phone.shot(words[1]);
                            break;
                        case "back":
                            phone.back();
                            break;
                        case "wait":
                            phone.waitFor((long) (Double.parseDouble(words[1]) * 1000));
                            break;
                        case "quit":
                            phone.close();
                            return;
                        case "":
                            break;
                        default:
                            out.println("unknown command: " + words[0]);
                    }
                } catch (RuntimeException e) {
                    out.println("error: " + e);
                }
                out.println("ok");
            }
            phone.close();
        }
    }
}
