/*
 * Runnable whose run calls LevelLoader.instance.pause on the executing thread.
 */
package com.ralvivo.tank1975;

final class PauseTask implements Runnable {
    PauseTask(TankCanvas ref) {}
    
    public final void run() {
        LevelLoader.instance.pause();
    }
}
