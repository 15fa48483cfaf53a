/*
 * Counts whole seconds. Each pass sleeps 1000 ms, then checks the flags again before incrementing,
 * so a pause during the sleep skips that tick. The constructor makes itself mThreadTimeTick, which
 * retires any older tick thread at its next check.
 */
package com.tutk.IOTC;

/**
 * The playback clock: while the decoder runs (TimeTickinit) and playback is not paused (Stop),
 * advances TimeTick by one each second, the unit of the playback frames' times.
 */
class Camera$ThreadTimeTick extends Thread {
    final Camera camera;

    public Camera$ThreadTimeTick(Camera camera) {
        this.camera = camera;
        camera.mThreadTimeTick = this;
    }

    @Override
    public void run() {
        while (camera.TimeTickinit && camera.mThreadTimeTick == this) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return;
            }
            if (camera.TimeTickinit && camera.mThreadTimeTick == this && !camera.Stop) {
                camera.TimeTick++;
            }
        }
    }
}
