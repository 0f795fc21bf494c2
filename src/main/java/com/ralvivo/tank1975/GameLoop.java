/*
 * Runs the story map shown between battles, stepping a stage counter from 0 to 7 through phases.
 * Phases 0 and 1 type two four-line captions under a sliding banner. Phase 2 hides the banner and
 * pulses a circle where the next medal goes, and update turns phase 3 into the next stage, handing
 * stages 1, 3 and 6 to a loading thread first. loadBattle loads assets and the level for the saved
 * levelIndex, builds per-row item indexes and switches to GameScreen. Images and caption text are
 * loaded on the first paint and dropped by releaseImages when the screen is left, and key flags,
 * also set by touch releases, drive progress.
 */
package com.ralvivo.tank1975;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameLoop extends Screen {

    /**
     * Map coordinates of the medal for each stage 0..7, paired with medalY by index; paint
     * subtracts offsetX and offsetY to place them on screen.
     */
    private int[] medalX = new int[]{152, 105, 123, 139, 228, 166, 113, 113};
    private int[] medalY = new int[]{234, 119, 139, 152, 293, 249, 265, 265};
    /**
     * Current story stage, 0 to 7; paint draws a medal for every stage below it.
     */
    int stage = 0;
    /**
     * Step within a stage: 0 and 1 type this stage's two captions from storyText, 2 hides the
     * banner and pulses the next medal, and 3 makes update advance to the next stage.
     */
    private int phase;
    /**
     * When set, reaching phase 3 moves to the next stage without loading a battle, and leaving for
     * the main menu calls reset.
     */
    boolean skipRequested = false;
    /**
     * Top-left of the map region that drawBackground copies to the screen origin.
     */
    private int offsetX;
    private int offsetY;
    private Image mapImage;
    private ParticleEmitter emitter;
    private boolean finished = false;
    /**
     * Characters already revealed on each of the four caption lines; paint raises them by one per
     * frame and key input resets them.
     */
    private int line0Chars;
    private int line1Chars;
    private int line2Chars;
    private int line3Chars;
    public boolean playMusicOnStart = false;
    /**
     * Touch highlight state for the Main menu and Next buttons; pointerReleased turns the selected
     * one into a key flag.
     */
    private boolean leftSelected = false;
    private boolean rightSelected = false;
    /**
     * Radius of the pulsing circle, grown by one per painted frame from 5 and wrapped back when it
     * reaches 30.
     */
    private int pulseRadius = 5;
    private Image medalImage;
    /**
     * Row 0 holds the Main menu label and row 1 Next, with one column per language index.
     */
    private String[][] menuLabels = new String[][] 
    	{{"Menu chính", "Main menu"},
         {"Tiếp", "Next"}};
    private String[][][][] storyText;
    /**
     * Copy of GameConfig.variant, which picks the map offset and the x position of the Next
     * button.
     */
    private int variant;

    public GameLoop() {
        instance = this;
        variant = GameConfig.variant;
        new SlidingBanner();
        // Variant 0 scrolls the map by a fixed amount. Other variants scroll by the difference
        // between the storyMap size and the screen size.
        if (variant == 0) {
            this.offsetX = 60;
            this.offsetY = 100;
        } else {
            // Aligns the map's bottom-right corner with the screen: a 300 by 400 map on a 240 by
            // 320 screen gives offsets 60 and 80.
            this.offsetX = Resources.storyMap.getWidth() - TankCanvas.screenWidth;
            this.offsetY = Resources.storyMap.getHeight() - TankCanvas.screenHeight;
            System.out.println(new StringBuffer(String.valueOf(this.offsetX)).append(" ").append(this.offsetY).append(" ").append(TankCanvas.screenWidth).toString());
        }
    }

    public final void paint(Graphics g) {
        int mx;
        int my;
        // firstPaint marks the first paint. That pass loads the map, medal, particles and story text,
        // draws only the background, and clears the flag.
        if (this.firstPaint) {
            Resources.releaseBackgroundAndMap();
            if (ImageAssets.panel == null) {
                ImageAssets.loadPanel();
            }
            this.emitter = new ParticleEmitter();
            this.mapImage = Resources.loadImage("/map/map.png");
            this.medalImage = Resources.loadImage("/map/medal1.png");
            // [phase][stage][language][line]
            this.storyText = new String[][][][]{
                { // phase 0
                    { // 0 intro
                        {"Đầu 1975, tình hình miền Nam", "có lợi cho ta, Bộ Chính Trị nhận", "định sẽ giải phóng miền Nam", "trong năm nếu thời cơ đến"},
                        {"At the beginning of 1975 the", "situation was conducive for us", "Politburo determined to liberate", "the South in the same year"}
                    },
                    { // 1 Buôn Mê Thuột
                        {"Ngày 11-3-1975", "quân ta đã chiếm được", "thị xã Buôn Mê Thuột", ""},
                        {"", "3-11-1975, we occupied", "Buon Me Thuot town", ""}
                    },
                    { // 2 Quảng Trị Thừa Thiên
                        {"Quân giải phóng đã phá vỡ", "gọng kìm địch, giành quyền", "làm chủ ở tỉnh", "Quảng Trị Thừa Thiên"},
                        {"3-19-1975", "we broke through the", "enemy lines and recovered", "Quang Tri province"}
                    },
                    { // 3 Huế
                        {"6 giờ 30 sáng 26-3-1975", "Thành Phố Huế", "và tỉnh Thừa Thiên", "được hoàn toàn giải phóng"},
                        {"At 6:30pm, 3-26-1975", "Hue city, Thua Thien province", "were totally liberated", ""}
                    },
                    { // 4 Đà Nẵng
                        {"15 giờ ngày 29-3-1975", "thành phố Đà Nẵng", "được hoàn toàn giải phóng", ""},
                        {"At 15:00, March 29th, 1975", "Da Nang city", "was completely liberated", ""}
                    },
                    { // 5 Trường Sa
                        {"Ngày 29-4-1975", "Quân giải phóng đã", "làm chủ quần đảo Trường Sa", ""},
                        {"", "4-29-1975, we occupied", "Truong Sa archipelago", ""}
                    },
                    { // 6 Ninh Thuận
                        {"10 giờ sáng ngày 16-4-1975", "toàn bộ tỉnh Ninh Thuận", "đã được hoàn toàn giải phóng", ""},
                        {"At 10:00am, 4-16-1975", "Ninh Thuan province", "was completely liberated", ""}
                    },
                    { // 7 Sài Gòn
                        {"11 giờ 30 ngày 30-4-1975", "Sài Gòn đã hoàn toàn", "được giải phóng", ""},
                        {"", "At 11:30, April 30th, 1975", "Sai Gon was finally liberated", ""}
                    }
                },
                { // phase 1
                    { // 0 Buôn Mê Thuột
                        {"Sáng ngày 10-3-1975", "quân dân Tây Nguyên", "bất ngờ nổi dậy", "ở thị xã Buôn Mê Thuột"},
                        {"We assaulted to the South", "3-10-1975", "there was a sudden revolt", "at Buon Me Thuot town"}
                    },
                    { // 1 Quảng Trị, Quảng Nam, Quảng Ngãi
                        {"8 đến 21-3-1975, quân dân", "Quảng Trị, Quảng Nam,", "Quảng Ngãi tiến công và", "nổi dậy mạnh mẽ"},
                        {"From March 8th to 21st, 1975", "there were many revolts in", "the provinces of Quang Tri,", "Quang Nam, Quang Ngai"}
                    },
                    { // 2 Huế
                        {"Từ 24 đến 26-3-1975", "quân ta hình thành thế", "bao vây từ nhiều hướng ", "đánh vào thành phố Huế"},
                        {"From March 24th to 26th", "we encircled, then from many", "directions, we attacked", "Hue city on large scale"}
                    },
                    { // 3 Đà Nẵng
                        {"Ngày 28, 29-3-1975 quân ta", "tiến công mạnh mẽ đập tan", "căn cứ quân sự liên hợp lớn", "của địch ở Đà Nẵng"},
                        {"3-28,29, 1975", "the army and people", "conjugated to defeat", "the enemy in Da Nang city"}
                    },
                    { // 4 Trường Sa
                        {"Ngày 11-4-1975", "từ quân cảng Đà Nẵng", "các tàu chở quân nhổ neo", "tiến đến quần đảo Trường Sa"},
                        {"4-11-1975", "from Da Nang military port", "our warship started to", "Truong Sa archipelago"}
                    },
                    { // 5 Phan Rang
                        {"16-4-1975, từ nhiều hướng", "quân giải phóng đánh thẳng", "vào tuyến phòng ngự địch", "ở thị xã Phan Rang"},
                        {"4-16-1975", "from many directions, we", "attacked the enemy's defense", "line at Phan Rang town"}
                    },
                    { // 6 Sài Gòn
                        {"0 giờ ngày 29-4-1975", "các binh đoàn chủ lực ta tổng", "công kích vào tuyến phòng thủ", "cuối cùng của địch ở Sài Gòn"},
                        {"At 00:00, April 29th, 1975", "our main force generally", "attacked the enemy's final", "defense line in Sai Gon"}
                    },
                    { // 7 ending
                        {"Sau Đại thắng Mùa xuân 1975", "miền Nam đã hoàn toàn", "được giải phóng và", "tiến đến thống nhất đất nước"},
                        {"After the great victory of", "Spring 1975, the South is", " totally liberated and we were", "going to unify all the country"}
                    }
                }
            };
            this.drawBackground(g);
            this.firstPaint = false;
            return;
        } else {
            this.drawBackground(g);
            for (int i = 0; i < this.stage; ++i) {
                g.drawImage(this.medalImage, this.medalX[i] - this.offsetX, this.medalY[i] - this.offsetY, Graphics.HCENTER | Graphics.VCENTER);
            }
            // Pulse only runs in phase 2 while a medal slot remains at index stage; the frame
            // where the radius hits 30 draws nothing and restarts at 5, so the diameter grows from
            // 10 to 58 pixels.
            if (this.stage <= 6 && this.phase == 2) {
                mx = this.medalX[this.stage];
                my = this.medalY[this.stage];
                if (this.pulseRadius >= 30) {
                    this.pulseRadius = 5;
                } else {
                    g.setColor(0xF34A4A);
                    // On platforms whose name contains SonyEricsson the circle is drawn 23 pixels
                    // higher.
                    if (CMidlet.platform.indexOf("SonyEricsson") >= 0) {
                        g.drawArc(mx - this.offsetX - this.pulseRadius, my - this.offsetY - this.pulseRadius - 23, this.pulseRadius << 1, this.pulseRadius << 1, 0, 360);
                    } else {
                        g.drawArc(mx - this.offsetX - this.pulseRadius, my - this.offsetY - this.pulseRadius, this.pulseRadius << 1, this.pulseRadius << 1, 0, 360);
                    }
                    ++this.pulseRadius;
                }
            }
        }
        // check ending
        if (this.stage == 7 && this.phase == 2) {
            // finished leaves Main menu as the only button and turns on particle rendering at the
            // end of paint.
            this.finished = true;
        }
        // Phases 0, 1 and 3 slide the banner in and phase 2 slides it out; update moves it each
        // tick.
        if (this.stage <= 7) {
            if (this.phase != 2) {
                SlidingBanner.extend();
            } else {
                SlidingBanner.retract();
            }
        }
        SlidingBanner.drawBanner(g);
        // Captions are typed only after the banner has arrived, and only in phases 0 and 1.
        if (SlidingBanner.atTarget && this.phase < 2) {
            // Each call passes the count before the increment, so a line grows by one character
            // per frame, and the next line starts once this counter reaches the line's length.
            // Lines sit 15 pixels apart, starting 20 above the centre. Each gate checks only the
            // previous line's counter, so an empty line lets the following one start at once.
            Resources.font.typeText(this.storyText[this.phase][this.stage][ValueCycle.instance.language][0], 0, this.line0Chars ++, Layout.halfWidth, Layout.halfHeight - 20, 0, g);
            if (this.line0Chars >= this.storyText[this.phase][this.stage][ValueCycle.instance.language][0].length()) {
                Resources.font.typeText(this.storyText[this.phase][this.stage][ValueCycle.instance.language][1], 0, this.line1Chars ++, Layout.halfWidth, Layout.halfHeight - 20 + 15, 0, g);
            }
            if (this.line1Chars >= this.storyText[this.phase][this.stage][ValueCycle.instance.language][1].length()) {
                Resources.font.typeText(this.storyText[this.phase][this.stage][ValueCycle.instance.language][2], 0, this.line2Chars ++, Layout.halfWidth, Layout.halfHeight - 20 + 30, 0, g);
            }
            if (this.line2Chars >= this.storyText[this.phase][this.stage][ValueCycle.instance.language][2].length()) {
                Resources.font.typeText(this.storyText[this.phase][this.stage][ValueCycle.instance.language][3], 0, this.line3Chars ++, Layout.halfWidth, Layout.halfHeight - 20 + 45, 0, g);
            }
        }
        if (this.finished) {
            this.drawButtons(2, g);
        } else {
            this.drawButtons(3, g);
        }
        // drawing is done, check for input
        if (Screen.keyStates[5] || Screen.keyStates[13]) {
            Screen.keyStates[13] = false;
            Screen.keyStates[5] = false;
            this.phase ++;
            this.line0Chars = 0;
            this.line1Chars = 0;
            this.line2Chars = 0;
            this.line3Chars = 0;
        } else if (Screen.keyStates[12]) {
            TankCanvas.currentScreen = MainMenu.instance;
            Resources.loadMenuAssets();
            MainMenu.instance.firstPaint = true;
            if (this.skipRequested) {
                this.reset();
            }
            // After this the map, text and emitter are null, so paint stops here and needs another
            // first-paint pass before drawing again.
            this.releaseImages();
            Screen.keyStates[12] = false;
            return;
        }
        // Particles are drawn last, over everything else, once the final stage is reached.
        if (this.finished) {
            this.emitter.render(g);
        }
    }

    private void drawBackground(Graphics g) {
        // Copies from (offsetX, offsetY) to the image's bottom-right corner; a 300 by 400 map with
        // offsets 60 and 100 yields a 240 by 300 region.
        g.drawRegion(this.mapImage, this.offsetX, this.offsetY, this.mapImage.getWidth() - this.offsetX, this.mapImage.getHeight() - this.offsetY, Sprite.TRANS_NONE, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    private void drawHighlights(Graphics g, int xL, int xR) {
        // Fill colour comes from drawButtons, which sets green before calling this; the rectangles
        // sit over the touch boxes tested in pointerPressed.
        if (this.leftSelected) {
            g.fillRect(xL, Layout.screenHeight - 15, 63, 11);
        }
        if (this.rightSelected) {
            g.fillRect(xR, Layout.screenHeight - 15, 26, 11);
        }
    }

    /**
     * shownButtons 1 shows Next only, 2 shows Main menu only, 3 shows both. Labels are chosen by the
     * language in ValueCycle.instance.language.
     */
    private void drawButtons(int shownButtons, Graphics g) {
        g.setColor(0x00FF00);
        if (this.variant == 1) {
            this.drawHighlights(g, 13, 207);
        } else {
            this.drawHighlights(g, 13, 142);
        }
        // Main menu is centred at x 40 or 45 and Next 20 pixels from the right edge, both 15 above
        // the bottom.
        switch (shownButtons) {
            case 1: {
                Resources.font.drawText(this.menuLabels[1][ValueCycle.instance.language], Layout.screenWidth - 20, Layout.screenHeight - 15, 0, g);
                break;
            }
            case 2: {
                Resources.font.drawText(this.menuLabels[0][ValueCycle.instance.language], 40, Layout.screenHeight - 15, 0, g);
                break;
            }
            case 3: {
                Resources.font.drawText(this.menuLabels[0][ValueCycle.instance.language], 45, Layout.screenHeight - 15, 0, g);
                Resources.font.drawText(this.menuLabels[1][ValueCycle.instance.language], Layout.screenWidth - 20, Layout.screenHeight - 15, 0, g);
            }
        }
    }

    private void nextStage() {
        // Caption counters are already zero here, since the key that moved to phase 3 reset them.
        ++this.stage;
        this.phase = 0;
    }

    public final void update() {
        // The banner moves on every tick, whatever the phase.
        SlidingBanner.slide();
        // At the last stage, phase 3 returns to the main menu and drops this screen's images; the
        // phase 3 block below still runs and raises stage to 8.
        if (this.stage == 7) {
            switch (this.phase) {
                case 3:
                    TankCanvas.currentScreen = MainMenu.instance;
                    Resources.loadMenuAssets();
                    MainMenu.instance.firstPaint = true;
                    this.releaseImages();
                    break;
            }
        }
        if (this.phase == 3) {
            if (this.skipRequested) {
                this.nextStage();
                return;
            }
            // Stages 1, 3 and 6 lead into battles. At stage 3, levelIndex becomes 3, LoadingScreen
            // takes over and a GameLoopRunner thread starts, and loadBattle matches 3 + 1 = 4 to
            // loadLevelTwo.
            if (this.stage + 1 == 2 || this.stage + 1 == 4 || this.stage + 1 == 7) {
                levelIndex = this.stage;
                TankCanvas.currentScreen = LoadingScreen.getInstance();
                Thread loaderThread = new Thread(new GameLoopRunner(this));
                loaderThread.start();
            }
            // The stage advances whether or not a battle was started.
            this.nextStage();
        }
    }

    public final void loadBattle() {
        // retries until loading succeeds
        while (true) {
            // Each attempt begins with prepareFrame and flushFrame before any loading.
            Resources.prepareFrame();
            Resources.flushFrame();
            try {
                Game.loadImages();
                Resources.clearKeys();
                SoundPlayer.init();
                Bullet.loadImages();
                ImageAssets.loadBuildings();
                ImageAssets.loadEffects();
                // The level is chosen from levelIndex + 1, matching the three stage numbers update
                // hands off; any other value loads no level.
                switch (levelIndex + 1) {
                    case 2:
                        Tutorial.instance.loadLevelOne();
                        break;
                    case 4:
                        Tutorial.instance.loadLevelTwo();
                        break;
                    case 7:
                        Tutorial.instance.loadLevelThree();
                        break;
                }
                // for each row, collect the indices of the items it hits
                BulletQueue queue = GameScreen.indexedSprites;
                // One Vector per tile row, one for each value of viewY. It holds Integer indices of items
                // below writeIndex whose anyCornerIn covers rows row..row + tilesHigh and columns
                // 0..tilesWide; null slots are skipped.
                queue.slotsByViewY = new Vector(MapView.instance.tilesDown);
                for (int row = 0; row < MapView.instance.tilesDown; ++row) {
                    queue.slotsByViewY.addElement(new Vector());
                    // With tilesHigh 10, row 3 collects items touching rows 3 to 13.
                    int y1 = row;
                    int y2 = row + GameConfig.tilesHigh;
                    int x2 = 0 + GameConfig.tilesWide;
                    Vector indices = (Vector) queue.slotsByViewY.elementAt(row);
                    for (int i = 0; i < queue.writeIndex; ++i) {
                        if (queue.items[i] != null && queue.items[i].anyCornerIn(y1, 0, y2, x2)) {
                            indices.addElement(new Integer(i));
                        }
                    }
                }
                // Story images are dropped before the battle screen takes over. GameScreen's flags
                // are set so that its first paint and first update run their setup, with no ending
                // or failure pending.
                this.releaseImages();
                TankCanvas.currentScreen = GameScreen.instance;
                GameScreen.instance.firstPaint = true;
                GameScreen.instance.firstUpdate = true;
                GameScreen.instance.ending = false;
                GameScreen.instance.missionFailed = false;
                // The battle track starts only when playMusicOnStart was set, and the flag is
                // cleared so later loads keep the current music.
                if (this.playMusicOnStart) {
                    LevelLoader.instance.stop();
                    LevelLoader.instance.play(LevelLoader.battleTrackPath);
                    this.playMusicOnStart = false;
                    return;
                }
                return;
            } catch (Exception e) {
                // After a failure, memory is collected before the next attempt repeats the whole
                // sequence.
                e.printStackTrace();
                System.gc();
            }
        }
    }

    private void releaseImages() {
        // Dropping these leaves paint unable to draw until firstPaint is set again to reload them.
        this.medalImage = null;
        this.mapImage = null;
        this.emitter = null;
        this.storyText = null;
    }

    /**
     * Returns the story to its first stage, clears flags and caption counters, and also resets
     * Game.instance.
     */
    public final void reset() {
        this.finished = false;
        this.skipRequested = false;
        this.phase = 0;
        this.stage = 0;
        this.line0Chars = 0;
        this.line1Chars = 0;
        this.line2Chars = 0;
        this.line3Chars = 0;
        Game.instance.reset();
    }

    protected final void pointerPressed(int mx, int my) {
        // Removes the canvas offset to turn canvas coordinates into screen coordinates.
        mx -= TankCanvas.offsetX;
        my -= TankCanvas.offsetY;
        if (this.variant == 1) {
            // Boxes are inclusive. Main menu spans x 13..76, and Next spans x 207..233 in variant
            // 1 and 142..168 otherwise, both from screenHeight - 15 to screenHeight - 4. Selecting
            // one clears the other, and a touch elsewhere keeps the current selection.
            if (Geometry.contains(mx, my, 13, Layout.screenHeight - 15, 76, Layout.screenHeight - 4)) {
                this.leftSelected = true;
                this.rightSelected = false;
            }
            if (Geometry.contains(mx, my, 207, Layout.screenHeight - 15, 233, Layout.screenHeight - 4)) {
                this.leftSelected = false;
                this.rightSelected = true;
            }
        } else {
            if (Geometry.contains(mx, my, 13, Layout.screenHeight - 15, 76, Layout.screenHeight - 4)) {
                this.leftSelected = true;
                this.rightSelected = false;
            }
            if (Geometry.contains(mx, my, 142, Layout.screenHeight - 15, 168, Layout.screenHeight - 4)) {
                this.leftSelected = false;
                this.rightSelected = true;
            }
        }
    }

    protected final void pointerDragged(int mx, int my) {
        // Repeating the hit test on drag moves the highlight to whichever button lies under the
        // finger.
        this.pointerPressed(mx, my);
    }

    protected final void pointerReleased(int mx, int my) {
        mx -= TankCanvas.offsetX;
        my -= TankCanvas.offsetY;
        // A release inside the button band and any of the three x ranges fires the selected
        // button, whatever the variant. Pressing Next, dragging onto Main menu and releasing there
        // fires 12. The selection is cleared after every release.
        if (my >= Layout.screenHeight - 15 && my <= Layout.screenHeight - 4 && (mx >= 13 && mx <= 76 || mx >= 207 && mx <= 233 || mx >= 142 && mx <= 168)) {
            if (this.rightSelected) {
                Screen.keyStates[13] = true;
            }
            if (this.leftSelected) {
                Screen.keyStates[12] = true;
            }
        }
        this.leftSelected = false;
        this.rightSelected = false;
    }
    /**
     * Stage number saved by update so loadBattle can choose the battle level.
     */
    private static int levelIndex;
    public static GameLoop instance;
}
