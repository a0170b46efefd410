package com.example.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sjjh.juhesdk.JuHeSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start: launches MainActivity under Robolectric as Android does (-DfromBox=true launches it from
 * the box), then plays Unity's part. Each line of the calls file (-Dcalls=FILE) is a public method's
 * name followed by its string arguments, separated by tabs; each is called on the activity by name,
 * the main looper runs, and the call's result is printed. At the end the activity is paused, stopped
 * and destroyed. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsExample {

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(JuHeSdk.EXTRA_FROM_BOX, Boolean.getBoolean("fromBox"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            String[] parts = line.split("\t", -1);
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            Method method = Arrays.stream(MainActivity.class.getMethods())
                    .filter(m -> m.getName().equals(parts[0]) && m.getParameterCount() == args.length)
                    .findFirst()
                    .orElseThrow(() -> new NoSuchMethodException(parts[0] + " with " + args.length + " arguments"));
            String result;
            try {
                result = "returned " + method.invoke(controller.get(), (Object[]) args);
            } catch (InvocationTargetException e) {
                result = "threw " + e.getCause();
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(">> " + line.replace('\t', ' ') + " " + result);
        }
        controller.pause().stop().destroy();
    }
}
