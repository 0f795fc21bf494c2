/*
 * Runnable whose run calls LevelLoader.instance.refreshVolume on the executing thread.
 */
package com.ralvivo.tank1975;

final class StopTask implements Runnable {
    StopTask(OptionsMenu ref) {}
    
    public final void run() {
        LevelLoader.instance.refreshVolume();
    }
}
