/*
 * Draws an Actor from a list of frame images and steps through those frames over time. update()
 * moves frameIndex on whenever Geometry.timestamp is more than frameDelay past the last step, and
 * counts each wrap back to frame 0 as one completed loop. paint() draws the current frame at
 * screen coordinates worked out from the world position relative to Game.instance. A non-looping
 * sprite stops drawing once update() marks it finished.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class AnimatedSprite extends Actor {
    private int frameCount;
    int frameIndex;
    int repeatCount;
    int completedLoops;
    Image[] frames;
    private boolean animated;
    private long lastFrameTime;
    private int frameDelay = 6;
    boolean looping;
    boolean finished;

    AnimatedSprite(Image[] frames, int repeatCount, boolean looping) {
        this.frameCount = frames.length;
        // A single image never advances and never finishes, because update() does nothing while
        // animated is false.
        this.animated = frameCount > 1;
        this.frames = frames;
        this.finished = false;
        this.looping = looping;
        this.repeatCount = repeatCount;
    }

    public final void copyPositionFrom(Actor other) {
        this.worldX = other.worldX;
        this.worldY = other.worldY;
        this.direction = other.direction;
    }

    public final void paint(Graphics graphics) {
        if (!looping && finished) return;
        this.screenX = Game.instance.screenX + (this.worldX - Game.instance.worldX);
        this.screenY = Game.instance.screenY + (this.worldY - Game.instance.worldY);
        // The source row inside the frame strip is chosen by direction, each row being height
        // pixels tall.
        graphics.drawRegion(frames[frameIndex], 0, frameOffsets[direction] * height, width, height, Sprite.TRANS_NONE, screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void paintAt(Graphics graphics, int x, int y) {
        if (!looping && finished) return;
        this.screenX = Game.instance.screenX + (x - Game.instance.worldX);
        this.screenY = Game.instance.screenY + (y - Game.instance.worldY);
        graphics.drawImage(frames[frameIndex], screenX, screenY, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void update() {
        if (finished) return;
        if (animated) {
            // A repeatCount of -1 never finishes. Otherwise the check runs on the update after the
            // wrap: with 3 frames and repeatCount 1, frames 0, 1 and 2 show, the wrap to 0 sets
            // completedLoops to 1, and the next call sets finished.
            if (repeatCount != -1 && completedLoops >= repeatCount) {
                finished = true;
                return;
            }
            if (animated && Geometry.timestamp > frameDelay + lastFrameTime) {
                lastFrameTime = Geometry.timestamp;
                frameIndex++;
                if (frameIndex >= frameCount) {
                    frameIndex = 0;
                    completedLoops++;
                }
            }
        }
    }

    public final void updateTile() {
        // Tiles are 16 pixels wide, so worldX 35 gives column 2.
        this.tileRow = this.worldY / 16;
        this.tileCol = this.worldX / 16;
    }

    public final boolean isInView() {
        updateTile();
        return Geometry.contains(tileRow, tileCol, MapView.instance.viewY, MapView.instance.viewX, MapView.instance.viewBottom, MapView.instance.viewRight);
    }
}
