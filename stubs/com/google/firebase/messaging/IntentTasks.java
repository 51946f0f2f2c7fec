// Stands in for the messaging library's own completion of an intent's task in EnhancedIntentService
// (its private finishTask, which the library's internal lambda calls and the app's merged callback
// calls under its short name): the intent's work is finished and the service may stop.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class IntentTasks {
    private IntentTasks() {
    }

    public static void finish(EnhancedIntentService service, Intent intent, Task task) {
        try {
            Method finishTask = EnhancedIntentService.class.getDeclaredMethod("finishTask", Intent.class);
            finishTask.setAccessible(true);
            finishTask.invoke(service, intent);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }
}
