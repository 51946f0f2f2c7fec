// Stand-in for the session recording SDK's internal callback (UXCam, not rebuilt), told when its
// work is done.
package com.uxcam.internals;

public interface cj {
    void a();
}
