package com.ralvivo.tank1975;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Music player: one looping MIDI track at a time, at the volume of the sound level. A failure to
 * play only ends the music, never the screen that asked for it.
 */
final class LevelLoader {
    static LevelLoader instance;
    /** The battle track. */
    static String battleTrackPath = "/music/battle.mid";
    private Player player;
    private String currentPath;

    LevelLoader() {
        instance = this;
    }

    /** Stops the current track, then plays path in a loop unless the sound level is 0. */
    synchronized void play(String path) {
        stop();
        currentPath = path;
        if (ValueCycle.instance.currentValue() > 0) {
            try {
                player = Manager.createPlayer(getClass().getResourceAsStream(path), "audio/midi");
                player.setLoopCount(-1);
                player.realize();
                setVolume();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                stop();
            }
        }
    }

    synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.close();
            player = null;
        }
    }

    synchronized void pause() {
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void resume() {
        if (player != null) {
            try {
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Applies the sound level: 0 stops the music, a level above 0 starts the last track again. */
    synchronized void refreshVolume() {
        if (ValueCycle.instance.currentValue() == 0) {
            stop();
        } else if (player == null) {
            if (currentPath != null) {
                play(currentPath);
            }
        } else {
            setVolume();
        }
    }

    private void setVolume() {
        VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");
        if (volume != null) {
            volume.setLevel(ValueCycle.instance.currentValue());
        }
    }
}
