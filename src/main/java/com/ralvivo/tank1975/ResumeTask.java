/*
 * Runnable whose run calls LevelLoader.instance.resume on the executing thread.
 */
package com.ralvivo.tank1975;

final class ResumeTask implements Runnable {
    ResumeTask(TankCanvas ref) {}
    
    public final void run() {
        LevelLoader.instance.resume();
    }
}
