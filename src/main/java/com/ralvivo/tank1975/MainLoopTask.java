package com.ralvivo.tank1975;

/** Runs TankCanvas.loadSettings on its own thread */
final class MainLoopTask implements Runnable {
    /**
     * Kept only so run can call loadSettings.
     */
    private TankCanvas game;
    
    MainLoopTask(TankCanvas game) {
        this.game = game;
    }
    
    public final void run() {
        game.loadSettings();
    }
}
