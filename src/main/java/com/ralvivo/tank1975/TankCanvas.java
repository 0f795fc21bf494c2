/*
 * Hosts the game on a full-screen MIDP canvas. The constructor records the sizes, shares keyStates
 * with Screen and shows the splash screen. It then starts run, which each frame updates the
 * current screen, repaints synchronously and advances Geometry.timestamp, sleeping to aim for 30
 * ms per frame. paint draws currentScreen into a translated, clipped play area, going through an
 * off-screen image when the platform lacks double buffering. Key events become flags in keyStates,
 * and pointer events are passed to currentScreen. Static helpers save and load a five-byte
 * settings record in the record store named settings.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class TankCanvas extends Canvas implements Runnable {
    static TankCanvas instance;
    /**
     * run loops while running is true; paused skips update and repaint, but the loop keeps timing
     * frames.
     */
    private static boolean running;
    private static boolean paused;
    private static Display display;
    static int screenWidth;
    static int screenHeight;
    /**
     * Target frame length in milliseconds, used by run.
     */
    private static int frameDelay = 30;
    /**
     * Incremented on each key press and decremented on each release.
     */
    static int pressedKeyCount = 0;
    /**
     * Slots 0 to 9 follow the keypad digits, with 2, 4, 6, 8 and 5 also set by the up, left,
     * right, down and fire actions. Slot 10 is star, 11 is pound, and 12 and 13 come from the
     * negative key codes.
     */
    static boolean[] keyStates = new boolean[14];
    static Screen currentScreen;
    private static SplashScreen splashScreen;
    private Image backBuffer = null;
    /**
     * Makes the first paint fill the whole display with black, covering the borders outside the
     * centred area.
     */
    private boolean clearNeeded = true;
    static int offsetX;
    static int offsetY;
    /**
     * fullWidth and fullHeight keep the real display size, while screenWidth and screenHeight may
     * be cut down by initViewport.
     */
    static int fullWidth;
    static int fullHeight;
    private long frameStart;
    private long sleepTime;
    /**
     * Digits typed on the main menu are prepended, so the newest key comes first.
     */
    String typedText = "";

    public TankCanvas() {
        this.setFullScreenMode(true);

        fullWidth = screenWidth = this.getWidth();
        fullHeight = screenHeight = this.getHeight();

        Layout.loadScreenSize();
        Screen.keyStates = keyStates;

        new ValueCycle();
        new OptionsScreen();

        splashScreen = new SplashScreen();
        currentScreen = splashScreen;

        instance = this;
        display = Display.getDisplay(CMidlet.midlet);
        display.setCurrent(this);
        running = true;

        // Without platform double buffering, paint draws into this image and then copies it to the
        // screen in one call.
        if (!this.isDoubleBuffered()) {
            backBuffer = Image.createImage(screenWidth, screenHeight);
        }

        // Two threads start here: one running MainLoopTask and one running this canvas's own run
        // loop.
        new Thread(new MainLoopTask(this)).start();

        new Thread(this).start();
    }

    // Centres a play area of at most 240x320 on larger screens
    public static void initViewport() {
        offsetX = 0;
        offsetY = 0;

        if (screenWidth > 240) {
            // For example, a 360x640 display gets offsetX 60 and offsetY 160 with a 240x320 area.
            offsetX = (screenWidth - 240) / 2;
            screenWidth = 240;
        }

        if (screenHeight > 320) {
            offsetY = (screenHeight - 320) / 2;
            screenHeight = 320;
        }

        // GameConfig receives the clamped size, not the full display size.
        new GameConfig(screenWidth, screenHeight);
    }

    public static void createScreens() {
        new Resources();
        new GameScreen();
        new MainMenu();
        new PauseMenu();
        new GameLoop();
        new OptionsMenu();
        new HelpMenuScreen();
        new CreditsScreen();
        new MainMenuScreen();
        new LevelLoader();
        new LoadingScreen();
    }

    private static void closeSettingsStore() {
        // Any failure is printed and swallowed, so callers carry on regardless.
        try {
            Geometry.settingsStore.closeRecordStore();
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("[closeAllRecord]").append(e.toString()).toString());
        }
    }

    public static void saveSettings() {
        // If opening fails, settingsStore stays null, and the exception from setRecord is caught
        // and printed below.
        openSettingsStore();

        // Settings are kept as a single 5-byte record with id 1
        byte[] record = new byte[5];
        try {
            // Byte layout: 0 is the language index, 1 the vibrate flag, 2 the sound level, 3 the
            // autofire flag and 4 the reached level. Each value is narrowed to a byte.
            record[0] = (byte) ValueCycle.instance.language;
            record[1] = (byte) ValueCycle.instance.vibrate;
            record[2] = (byte) ValueCycle.instance.soundLevel;
            record[3] = (byte) (ValueCycle.instance.autofire ? 1 : 0);
            record[4] = (byte) ValueCycle.instance.reachedLevel;

            // Overwrites record 1, the record that readSettingsRecord adds to an empty store on
            // first run.
            Geometry.settingsStore.setRecord(1, record, 0, record.length);
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("[writeRecord error]").append(e.toString()).toString());
        }

        closeSettingsStore();
    }

    public final void loadSettings() {
        byte[] record;

        // readSettingsRecord leaves the store open on success, so it is closed at the end of this
        // method.
        record = readSettingsRecord();
        // A missing or wrong-length record falls back to defaults: language 0, vibrate 1, sound
        // level 1, autofire off and reached level 0.
        if (record == null) {
            record = new byte[5];
            record[1] = 1;
            record[2] = 1;
        }

        // A record of any other length, for example 3 bytes, is replaced by the defaults.
        if (record.length != 5) {
            record = new byte[5];
            record[1] = 1;
            record[2] = 1;
        }

        // Values are copied without range checks, so stored bytes must lie within the ranges
        // OptionsMenu uses as array indexes.
        ValueCycle.instance.language = record[0];
        ValueCycle.instance.vibrate = record[1];
        ValueCycle.instance.soundLevel = record[2];
        ValueCycle.instance.autofire = (record[3] != 0);
        ValueCycle.instance.reachedLevel = record[4];

        closeSettingsStore();
    }

    private static byte[] readSettingsRecord() {
        byte[] defaultRecord;
        int recordCount;

        // Every failure path returns null, which loadSettings turns into defaults.
        if (!openSettingsStore()) {
            return null;
        }

        // These are the same defaults as in loadSettings: vibrate 1, sound level 1 and everything
        // else 0.
        defaultRecord = new byte[5];
        defaultRecord[1] = 1;
        defaultRecord[2] = 1;

        try {
            recordCount = Geometry.settingsStore.getNumRecords();
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
            return null;
        }

        // First run: store the defaults, then reopen the store
        if (recordCount <= 0) {
            try {
                Geometry.settingsStore.addRecord(defaultRecord, 0, defaultRecord.length);
            } catch (RecordStoreNotOpenException e) {
                e.printStackTrace();
                return null;
            } catch (RecordStoreFullException e) {
                e.printStackTrace();
                return null;
            } catch (RecordStoreException e) {
                e.printStackTrace();
                return null;
            }

            closeSettingsStore();
            if (!openSettingsStore()) {
                return null;
            }
        }

        try {
            // Record 1 is the first record added to the store.
            return Geometry.settingsStore.getRecord(1);
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        } catch (InvalidRecordIDException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static boolean openSettingsStore() {
        // The handle is kept in the shared static Geometry.settingsStore, so each open replaces
        // whatever handle was held before.
        Geometry.settingsStore = Resources.openRecordStore("settings");
        if (Geometry.settingsStore == null) {
            return false;
        }
        return true;
    }

    public final void paint(Graphics graphics) {
        // targetGraphics keeps the real screen context, so the back buffer can be copied onto it
        // at the end.
        Graphics targetGraphics = graphics;

        if (backBuffer != null) {
            graphics = backBuffer.getGraphics();
        }

        if (clearNeeded) {
            graphics.setColor(0);
            clearNeeded = false;
            graphics.fillRect(0, 0, fullWidth, fullHeight);
        }

        // Translating and clipping keep each screen's drawing inside the centred play area, with
        // screens drawing from 0,0.
        graphics.translate(offsetX, offsetY);
        graphics.setClip(0, 0, screenWidth, screenHeight);

        if (currentScreen != null) {
            currentScreen.paint(graphics);
        }

        if (graphics != targetGraphics) {
            targetGraphics.drawImage(backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void run() {
        while (running) {
            // The screen is captured once per frame, so a switch made during update is updated
            // from the next frame on, while paint already reads the new currentScreen.
            Screen screen = currentScreen;

            frameStart = System.currentTimeMillis();

            if (!paused) {
                screen.update();
                this.repaint();
                // serviceRepaints waits until paint has run, so update and paint do not overlap
                // within this loop.
                this.serviceRepaints();
                Geometry.timestamp++;
            }

            // For example, a frame that takes 12 ms sleeps for 18 ms, and one that takes 30 ms or
            // more only yields.
            sleepTime = frameDelay - (System.currentTimeMillis() - frameStart);
            if (sleepTime > 0L) {
                Geometry.sleep(sleepTime);
            } else {
                Thread.yield();
            }
        }
    }

    public final void pause() {
        // The flag is set after the task's thread starts, so PauseTask may run before or after the
        // loop stops updating.
        new Thread(new PauseTask(this)).start();
        paused = true;
    }

    public final void resume() {
        new Thread(new ResumeTask(this)).start();
        paused = false;
    }

    public static void quit() {
        // Clearing running ends run's loop after its current frame.
        running = false;
        display.setCurrent(null);
    }

    @Override
    protected final void keyPressed(int keyCode) {
        pressedKeyCount++;

        // A value that matches none of the game actions below, used when getGameAction throws for
        // this code.
        int gameAction = -999999999;
        try {
            gameAction = getGameAction(keyCode);
        } catch (Exception e) {
        }

        // Game actions are mapped onto the numeric keypad slots
        switch (gameAction) {
            case Canvas.UP:
                keyStates[2] = true;
                break;
            case Canvas.LEFT:
                keyStates[4] = true;
                break;
            case Canvas.RIGHT:
                keyStates[6] = true;
                break;
            case Canvas.DOWN:
                keyStates[8] = true;
                break;
            case Canvas.FIRE:
                keyStates[5] = true;
                break;
        }

        // Both switches run. FIRE and code -5 set the same slot 5, and a digit key sets the slot
        // equal to its digit, e.g. KEY_NUM7 sets keyStates[7].
        switch (keyCode) {
            // The negative codes are the device's soft and select keys.
            case -21:
            case -7:
                keyStates[13] = true;
                break;
            case -20:
            case -6:
                keyStates[12] = true;
                break;
            case -5:
                keyStates[5] = true;
                break;
            case Canvas.KEY_POUND:
                keyStates[11] = true;
                break;
            case Canvas.KEY_STAR:
                keyStates[10] = true;
                break;
            case Canvas.KEY_NUM0:
            case Canvas.KEY_NUM1:
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM3:
            case Canvas.KEY_NUM4:
            case Canvas.KEY_NUM5:
            case Canvas.KEY_NUM6:
            case Canvas.KEY_NUM7:
            case Canvas.KEY_NUM8:
            case Canvas.KEY_NUM9:
                if (currentScreen == MainMenu.instance) {
                    // Prepending means typing 1 then 2 gives "21".
                    typedText = new StringBuffer().append((char) keyCode).append(typedText).toString();
                }
                keyStates[keyCode - Canvas.KEY_NUM0] = true;
                break;
        }
    }

    @Override
    protected final void keyReleased(int keyCode) {
        // Release clears exactly the slots that keyPressed sets for the same code.
        pressedKeyCount--;

        int gameAction = -999999999;
        try {
            gameAction = getGameAction(keyCode);
        } catch (Exception e) {
        }

        switch (gameAction) {
            case Canvas.UP:
                keyStates[2] = false;
                break;
            case Canvas.LEFT:
                keyStates[4] = false;
                break;
            case Canvas.RIGHT:
                keyStates[6] = false;
                break;
            case Canvas.DOWN:
                keyStates[8] = false;
                break;
            case Canvas.FIRE:
                keyStates[5] = false;
                break;
        }

        switch (keyCode) {
            case -21:
            case -7:
                keyStates[13] = false;
                break;
            case -20:
            case -6:
                keyStates[12] = false;
                break;
            case -5:
                keyStates[5] = false;
                break;
            case Canvas.KEY_POUND:
                keyStates[11] = false;
                break;
            case Canvas.KEY_STAR:
                keyStates[10] = false;
                break;
            case Canvas.KEY_NUM0:
            case Canvas.KEY_NUM1:
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM3:
            case Canvas.KEY_NUM4:
            case Canvas.KEY_NUM5:
            case Canvas.KEY_NUM6:
            case Canvas.KEY_NUM7:
            case Canvas.KEY_NUM8:
            case Canvas.KEY_NUM9:
                keyStates[keyCode - Canvas.KEY_NUM0] = false;
                break;
        }
    }

    @Override
    protected final void pointerPressed(int x, int y) {
        // Screen.touched is true for the length of a touch and cleared on release. A screen's own
        // pointerPressed may override it.
        Screen.touched = true;
        currentScreen.pointerPressed(x, y);
    }

    @Override
    protected final void pointerDragged(int x, int y) {
        currentScreen.pointerDragged(x, y);
    }

    @Override
    protected final void pointerReleased(int x, int y) {
        // The screen handles the release before touched is cleared, so it can still see that the
        // touch was active.
        currentScreen.pointerReleased(x, y);
        Screen.touched = false;
    }
}
