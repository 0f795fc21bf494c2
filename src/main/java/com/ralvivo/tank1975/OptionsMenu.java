/*
 * Shows the options screen with five rows at x 25, from y 40 down in 20-unit steps, and edits the
 * settings kept on ValueCycle.instance. Pointer and key handlers only set selectedIndex,
 * Screen.touched and keyStates. paint reads those flags, applies the change, redraws the rows and
 * clears the key flags it used. Images are loaded lazily by update or paint. They are dropped when
 * Back is chosen, after saveSettings stores the values and control passes to nextScreen.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class OptionsMenu extends Screen {
    static OptionsMenu instance;
    /**
     * Indexed [row][language]; a null value means the images must be loaded before drawing, which
     * update and paint both check.
     */
    private Image[][] idleImages = null;
    private Image[][] selectedImages = null;
    /**
     * Indexed [language][state], where state 0 is off and 1 is on.
     */
    private Image[][] toggleImages = null;
    private Image volumeImage = null;
    /**
     * -1 means no row is highlighted; paint resets it to -1 each time the screen is entered.
     */
    private int selectedIndex = -1;
    public Screen nextScreen;
    private int loopIndex;
    /**
     * X offsets of 13x20 frames in volumeImage, indexed by soundLevel. Entry 0 is never read
     * because level 0 draws the off image instead. For example, soundLevel 3 shows the frame
     * starting at x 37.
     */
    private int[] volumeFrameX = { 0, 0, 16, 37, 58, 78 };

    public OptionsMenu() {
        instance = this;
    }

    private void loadImages() {
        // Rows are language, sound, vibrate, autofire and back, in the order drawMenuItems stacks
        // them and paint's switch handles them.
        Image[][] selected = new Image[5][2];
        selected[0][0] = Resources.loadImage("/menu/en/language1.png");
        selected[0][1] = Resources.loadImage("/menu/vn/language1.png");

        selected[1][0] = Resources.loadImage("/menu/vn/sound1.png");
        selected[1][1] = Resources.loadImage("/menu/en/sound1.png");

        selected[2][0] = Resources.loadImage("/menu/vn/vibrate1.png");
        selected[2][1] = Resources.loadImage("/menu/en/vibrate1.png");

        selected[3][0] = Resources.loadImage("/menu/vn/autofire1.png");
        selected[3][1] = Resources.loadImage("/menu/en/autofire1.png");

        selected[4][0] = Resources.loadImage("/menu/vn/back1.png");
        selected[4][1] = Resources.loadImage("/menu/en/back1.png");

        Image[][] idle = new Image[5][2];
        idle[0][0] = Resources.loadImage("/menu/en/language0.png");
        idle[0][1] = Resources.loadImage("/menu/vn/language0.png");

        idle[1][0] = Resources.loadImage("/menu/vn/sound0.png");
        idle[1][1] = Resources.loadImage("/menu/en/sound0.png");

        idle[2][0] = Resources.loadImage("/menu/vn/vibrate0.png");
        idle[2][1] = Resources.loadImage("/menu/en/vibrate0.png");

        idle[3][0] = Resources.loadImage("/menu/vn/autofire0.png");
        idle[3][1] = Resources.loadImage("/menu/en/autofire0.png");

        idle[4][0] = Resources.loadImage("/menu/vn/back0.png");
        idle[4][1] = Resources.loadImage("/menu/en/back0.png");

        Image[][] toggles = new Image[2][2];
        toggles[0][0] = Resources.loadImage("/menu/vn/off0.png");
        toggles[0][1] = Resources.loadImage("/menu/vn/on0.png");

        toggles[1][0] = Resources.loadImage("/menu/en/off0.png");
        toggles[1][1] = Resources.loadImage("/menu/en/on0.png");

        this.volumeImage = Resources.loadImage("/menu/volumn.png");

        this.selectedImages = selected;
        this.idleImages = idle;
        this.toggleImages = toggles;
    }

    @Override
    protected final void pointerPressed(int x, int y) {
        touched = false;
        // Coordinates are made relative to the centred play area that TankCanvas.initViewport sets
        // up.
        int localX = x - TankCanvas.offsetX;
        int localY = y - TankCanvas.offsetY;

        if (Geometry.contains(localX, localY, 25, 40, 155, 140)) {
            // Each 20 units of height is one row: localY 85 gives (85 - 40) / 20 = 2, the vibrate
            // row.
            this.selectedIndex = (localY - 40) / 20;
            // Here touched marks a touch highlight to draw on the next paint.
            touched = true;
        }
    }

    @Override
    protected final void pointerReleased(int x, int y) {
        int localX = x - TankCanvas.offsetX;
        int localY = y - TankCanvas.offsetY;

        if (Geometry.contains(localX, localY, 25, 40, 155, 140)) {
            // A release inside the row area acts like the fire key, so the next paint applies the
            // row chosen on press or drag.
            keyStates[5] = true;
        }
    }

    @Override
    protected final void pointerDragged(int x, int y) {
        // Dragging re-runs the press logic, so the highlight follows the finger.
        this.pointerPressed(x, y);
    }

    public final void paint(Graphics graphics) {
        // firstPaint requests a full redraw on entry. It resets the selection and is cleared after
        // one frame.
        if (firstPaint) {
            if (idleImages == null) {
                this.loadImages();
            }

            this.selectedIndex = -1;
            MainMenu.drawBackground(graphics);
            this.drawMenuItems(graphics, this.selectedIndex);
            firstPaint = false;
        } else {
            if (touched) {
                this.drawSelectedItem(this.selectedIndex, graphics);
            }

            if (keyStates[2]) {
                // Up moves to the previous row and wraps to 4 from row 0 or from -1 (no
                // selection): 3 becomes 2, and 0 becomes 4.
                this.selectedIndex = (this.selectedIndex > 0 && this.selectedIndex <= 4)
                        ? (this.selectedIndex - 1)
                        : 4;

                this.drawSelectedItem(this.selectedIndex, graphics);
                keyStates[2] = false;
            }

            if (keyStates[8]) {
                // Down moves to the next row; row 4 and -1 both go to row 0.
                this.selectedIndex = (this.selectedIndex >= 0 && this.selectedIndex < 4)
                        ? (this.selectedIndex + 1)
                        : 0;

                this.drawSelectedItem(this.selectedIndex, graphics);
                keyStates[8] = false;
            }

            if (keyStates[5]) {
                // With selectedIndex -1 no case matches, and the fire flag is simply cleared
                // below.
                switch (this.selectedIndex) {
                    case 0:
                        // language flips between 0 and 1, which also selects the column used in
                        // every image array.
                        ValueCycle.instance.language = (byte) (1 - ValueCycle.instance.language);
                        this.drawMenuItems(graphics, this.selectedIndex);
                        this.drawSelectedItem(this.selectedIndex, graphics);
                        break;

                    case 1:
                        // drawMenuItems indexes volumeFrameX with this value, so it must stay
                        // within 0-5.
                        ValueCycle.instance.soundLevel = (byte) ValueCycle.instance.advance();
                        this.drawMenuItems(graphics, this.selectedIndex);
                        this.drawSelectedItem(this.selectedIndex, graphics);
                        // StopTask runs on its own thread, so paint carries on without waiting for
                        // it.
                        Thread stopTask = new Thread(new StopTask(this));
                        stopTask.start();
                        break;

                    case 2:
                        ValueCycle.instance.vibrate = (byte) (1 - ValueCycle.instance.vibrate);
                        this.drawMenuItems(graphics, this.selectedIndex);
                        this.drawSelectedItem(this.selectedIndex, graphics);
                        if (ValueCycle.instance.vibrate == 1) {
                            // The device vibrates for 300 ms only when the flag has just been
                            // switched on.
                            CMidlet.display.vibrate(300);
                        }
                        break;

                    case 3:
                        ValueCycle.instance.autofire = !ValueCycle.instance.autofire;
                        this.drawMenuItems(graphics, this.selectedIndex);
                        this.drawSelectedItem(this.selectedIndex, graphics);
                        break;

                    case 4:
                        // Leave the menu: persist settings and release the images
                        TankCanvas.currentScreen = this.nextScreen;
                        TankCanvas.saveSettings();
                        // nextScreen must be set before Back is chosen, and its firstPaint makes it
                        // redraw fully. The dropped images are reloaded by update or paint on the
                        // next visit.
                        this.nextScreen.firstPaint = true;
                        this.selectedImages = null;
                        this.idleImages = null;
                        this.toggleImages = null;
                        this.volumeImage = null;
                        break;
                }

                // The flag is cleared after the action, so one press changes a setting once.
                keyStates[5] = false;
            }
        }
    }

    private void drawMenuItems(Graphics graphics, int selectedIndex) {
        MainMenu.drawCursor(graphics, 40, 130, 101);

        // Every row except the selected one is drawn plain; drawSelectedItem paints the
        // highlighted image in the gap.
        for (this.loopIndex = 0; this.loopIndex <= 4; this.loopIndex++) {
            if (selectedIndex != this.loopIndex) {
                graphics.drawImage(
                        this.idleImages[this.loopIndex][ValueCycle.instance.language],
                        25,
                        40 + this.loopIndex * 20,
                        Graphics.TOP | Graphics.LEFT);
            }
        }

        // The sound row shows the off image at level 0 and otherwise a volume frame for levels 1
        // to 5.
        if (ValueCycle.instance.soundLevel == 0) {
            graphics.drawImage(this.toggleImages[ValueCycle.instance.language][0], 125, 60, Graphics.TOP | Graphics.LEFT);
        } else {
            graphics.drawRegion(
                    this.volumeImage,
                    this.volumeFrameX[ValueCycle.instance.soundLevel], 0,
                    13, 20,
                    Sprite.TRANS_NONE,
                    125, 60,
                    Graphics.TOP | Graphics.LEFT);
        }

        graphics.drawImage(
                this.toggleImages[ValueCycle.instance.language][ValueCycle.instance.vibrate],
                125, 80, Graphics.TOP | Graphics.LEFT);

        graphics.drawImage(
                this.toggleImages[ValueCycle.instance.language][ValueCycle.instance.autofire ? 1 : 0],
                125, 100, Graphics.TOP | Graphics.LEFT);
    }

    private void drawSelectedItem(int itemIndex, Graphics graphics) {
        // Callers pass selectedIndex, so the row left out of this redraw is the one drawn
        // highlighted below.
        this.drawMenuItems(graphics, this.selectedIndex);

        try {
            graphics.drawImage(
                    this.selectedImages[itemIndex][ValueCycle.instance.language],
                    25,
                    40 + itemIndex * 20,
                    Graphics.TOP | Graphics.LEFT);
        } catch (ArrayIndexOutOfBoundsException e) {
            // An index outside 0 to 4, such as -1 when nothing is selected, leaves only the plain
            // rows on screen.
            return;
        }
    }

    public final void update() {
        // Reloads the images before the next paint if Back dropped them.
        if (this.idleImages == null) {
            this.loadImages();
        }
    }
}
