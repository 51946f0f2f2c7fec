/*
 * Takes a ResultCallback result and posts it to the main looper as a MapResultRunnable with the
 * success flag, stored map and boolean callback; the extra arguments are dropped.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import app.checkout.BooleanCallback;

import java.util.HashMap;

public final class MapResultCallback implements ResultCallback {
  public final HashMap map;
  public final BooleanCallback callback;

  public MapResultCallback(HashMap map, BooleanCallback callback) {
    this.map = map;
    this.callback = callback;
  }

  @Override
  public final void onResult(boolean success, Object[] args) {
    new Handler(Looper.getMainLooper()).post(new MapResultRunnable(success, map, callback));
  }
}
