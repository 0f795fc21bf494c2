/*
 * Runs a credits screen that scrolls one of two prebuilt texts up or down over a star-field
 * backdrop and returns to the main menu on request. The first paint after entry builds the star
 * field, both texts and their scroll limits. Every later paint redraws the scene, then reads the
 * shared Screen.keyStates array to move the text or leave. The touch handlers write key states 8
 * and 2 into that same array, so touch and keys steer the scroll the same way. Leaving hands
 * control to MainMenu.instance through TankCanvas.currentScreen and drops the built objects, so
 * the next entry builds them again.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * Per-visit state lives in instance fields and is set up in the first-frame branch of paint, not
 * in the constructor.
 */
public final class CreditsScreen extends Screen {
    /**
     * Set by the constructor, so it refers to the most recently constructed credits screen.
     */
    public static CreditsScreen instance;
    
    /**
     * Created fresh on each first frame and set to null on exit; drawn behind the text on every
     * later frame.
     */
    private StarField background;
    /**
     * Holds one complete multi-line string per language, built once per visit on the first frame
     * and released on exit.
     */
    private String[] creditTexts;
    
    /**
     * Maps a direction index to a sign: index 0 gives -1, which moves the text up the screen, and
     * index 1 gives +1, which moves it down.
     */
    private final int[] directions = {-1, 1};
    /**
     * Vertical position passed to the text drawing each frame. It starts at screenHeight + 1,
     * shrinks as the text rises, and is clamped or wrapped in paint after each move.
     */
    private int scrollY;
    /**
     * Counts consecutive frames in which the same scroll key has been held. It feeds the speed
     * ramp and is zeroed whenever direction differs from the previous frame.
     */
    private int holdFrames;
    /**
     * Index into directions, 0 or 1. It is 0 when no scroll key is held, so the text keeps rising
     * on its own.
     */
    private int direction;
    /**
     * Direction from the previous frame, compared with the new one to decide whether holdFrames
     * restarts.
     */
    private int lastDirection;
    /**
     * Pixels moved this frame, from 1 to 4.
     */
    private int speed;
    /**
     * Per-language limit on how far scrollY may go negative before the text restarts at the
     * bottom. Indexed like creditTexts.
     */
    private int scrollLimits[];

    private boolean exitRequested = false;
    private boolean loadRequested = false;

/**
 * Registers this object as the shared instance; the texts and background are built on the first
 * paint, not here.
 */
public CreditsScreen() {
	instance = this;
}

    /**
     * Called once per frame: it either builds the screen state, or draws one frame and then
     * applies input, so a move computed in one frame shows on the next.
     */
    public final void paint(Graphics graphics) {
        // firstPaint serves as the first-frame flag. It is cleared at the end of this branch, so the
        // texts are built once per entry. The menu's flag is set the same way on exit.
        if (firstPaint) {
            // First frame: build both language versions of the credits text
            this.background = new StarField();
            // Starting one pixel past screenHeight puts the text at the bottom edge so it scrolls
            // in from there. The first downward step from here is clamped back to screenHeight.
            this.scrollY = Layout.screenHeight + 1;
            // Resets to upward scrolling. holdFrames and lastDirection are not reset here and keep
            // their values from the previous visit.
            this.direction = 0;
            // Index 0 holds the Vietnamese text and index 1 the English.
            // ValueCycle.instance.language selects one of them and must be 0 or 1.
            this.creditTexts = new String[2];

            // The text is built by repeated concatenation. Each statement copies the text so far
            // into a new StringBuffer, appends one piece that starts with a newline, and stores
            // the result back, so each piece becomes its own line. An append of a bare newline
            // yields an empty line.
            this.creditTexts[0] = "D\u00f9 cho th\u1eddi gian c\u00f3 qua \u0111i th\u00ec";
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nchi\u1ebfn th\u1eafng v\u1ebb vang M\u00f9a xu\u00e2n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nn\u0103m 1975 c\u1ee7a qu\u00e2n d\u00e2n ta").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\ns\u1ebd m\u00e3i \u0111\u01b0\u1ee3c ghi d\u1ea5u nh\u01b0 m\u1ed9t").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\ntrang v\u00e0ng r\u1ef1c r\u1ee1 trong l\u1ecbch s\u1eed").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nd\u00e2n t\u1ed9c ta, \u0111em l\u1ea1i ni\u1ec1m").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nt\u1ef1 h\u00e0o kh\u00f4n xi\u1ebft trong l\u00f2ng").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nth\u1ebf h\u1ec7 tr\u1ebb B\u00e1c H\u1ed3 h\u00f4m nay.").toString();
            // Two bare newline appends in a row leave a blank gap between paragraphs; the same
            // pattern comes before each heading below.
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nT\u1ef1 h\u00e0o l\u00e0 ng\u01b0\u1eddi con c\u1ee7a").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n\u0111\u1ea5t m\u1eb9 Vi\u1ec7t Nam ki\u00ean c\u01b0\u1eddng").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nch\u00fang t\u00f4i \u0111\u00e3 s\u00e1ng t\u1ea1o n\u00ean").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n\"\u0110\u1ea1i th\u1eafng M\u00f9a Xu\u00e2n 1975\".").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n\u0110\u00e2y l\u00e0 tr\u00f2 ch\u01a1i \u0111\u01b0\u1ee3c vi\u1ebft").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nd\u1ef1a theo di\u1ec5n bi\u1ebfn c\u00e1c").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nchi\u1ebfn d\u1ecbch ti\u1ebfn c\u00f4ng d\u1eabn \u0111\u1ebfn").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nchi\u1ebfn th\u1eafng h\u00e0o h\u00f9ng").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nM\u00f9a Xu\u00e2n n\u0103m 1975").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nc\u1ee7a qu\u00e2n d\u00e2n ta.").toString();

            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nN\u1ed8I DUNG:").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n\"\u0110\u1ea1i th\u1eafng M\u00f9a Xu\u00e2n 1975\"").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            
            // This single append carries an embedded newline, so it adds two lines at once; some
            // later headings do the same.
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nL\u1eacP TR\u00ccNH\n GAME ENGINE VA TOI UU:").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nTr\u1ea7n Kh\u00f4i").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nHI\u1ec6U \u1ee8NG \u00c2M THANH:").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nTr\u1ea7n Kh\u00f4i").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nTHI\u1ebeT K\u1ebe\nVA LAP TRINH GIAO DI\u1ec6N:").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nPh\u1ea1m Duy").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nTHI\u1ebeT K\u1ebe C\u1ea2NH V\u1eacT:").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nTr\u1ea7n Kh\u00f4i").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n\u0110\u1ed7 Quang Vinh").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nTHI\u1ebeT K\u1ebe \u0110\u1ed2 H\u1eccA:").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nTr\u1ea7n Kh\u00f4i").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n\u0110\u1ed7 Quang Vinh").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nCH\u00c2N TH\u00c0NH C\u1ea2M \u01a0N:").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nB\u00f9i Thanh T\u00e2m").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n-h\u1ed7 tr\u1ee3 ph\u00e1c th\u1ea3o b\u1ea3n \u0111\u1ed3-").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nNg\u00f4 B\u00edch Ng\u1ecdc").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n-h\u1ed7 tr\u1ee3 t\u00e0i li\u1ec7u-").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n-b\u1ea3n d\u1ecbch-").toString();
            
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nM\u1eccI G\u00d3P \u00dd XIN G\u1edeI \u0110\u1ebeN:").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\n").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nTr\u1ea7n Kh\u00f4i:").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nkhoitran@mail.example").toString();
            this.creditTexts[0] = new StringBuffer(String.valueOf(this.creditTexts[0])).append("\nY!M: khoitran").toString();
            
            // The second language text is built with the same one-line-per-append pattern. Its
            // line count, and so its total height, differ from the first text, which is why each
            // text has its own scroll limit.
            this.creditTexts[1] = "The Great Victory of  Spring";
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n1975, is our brilliant victory").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nand it brings to us the").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nfeeling of pride about").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nour magnamimous history.").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nFollow the example of").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nancestors, we created").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n\"The Great Victory").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nof Spring 1975\".").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nOur group expect").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nthe support and suggestions").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nfrom all of you to perfect").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n\"The Great Victory").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nof Spring 1975\".").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nCONTENT:").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n\"The Great Victory").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nof Spring 1975\"").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nPROGRAMMING GAME ENGINE\nAND OPTIMIZING:").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nkhoitran").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nSOUND EFFECT:").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nkhoitran").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nDESIGNING AND\nPROGRAMMING MENU:").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nDuyPham").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nSCENE DESIGNER:").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nkhoitran").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nVinh Do Quang").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nGRAPHIC DESIGNER:").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nVinh Do Quang").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nkhoitran").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nBE GRATEFUL TO:").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nTam Bui Thanh").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n-map sketch supporting-").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nNgoc Ngo").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n-document supporting-").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n-translator-").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nFEEDBACK TO:").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\n").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nkhoitran:").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nkhoitran@mail.example").toString();
            this.creditTexts[1] = new StringBuffer(String.valueOf(this.creditTexts[1])).append("\nY!M: khoitran").toString();
            
            // Distance the text may scroll above the screen before wrapping, per language
            this.scrollLimits = new int[2];
            // Compared against scrollY after each move: once scrollY drops below -1780, for
            // example to -1781, it is reset to screenHeight and the first text starts again from
            // the bottom.
            this.scrollLimits[0] = 1780;
            this.scrollLimits[1] = 1680;
            
            // The build frame only clears the screen, so the star field and text first appear on
            // the following paint.
            Geometry.clearBackground(graphics);
            // Clearing the flag here sends every later paint to the drawing branch.
            firstPaint = false;
        } else {
            // Each frame repaints the whole scene from scratch in this order: cleared background,
            // then stars, then the text at the current scrollY, so the text is drawn on top.
            Geometry.clearBackground(graphics);
            background.draw(graphics);
            // The same language value indexes both creditTexts and scrollLimits, so the wrap limit
            // always matches the text being shown.
            Resources.font.drawWrapped(creditTexts[ValueCycle.instance.language], Layout.halfWidth, scrollY, 0, 20, 165, graphics);
            // Key states 12, 13 and 5 each act as an exit; scrolling is handled only on frames
            // when none of them is set.
            if (!Screen.keyStates[12] && !Screen.keyStates[13] && !Screen.keyStates[5]) {
                // Key state 8 alone picks upward motion and key state 2 alone picks downward. If
                // both are set at once, for example after a touch drag crosses the middle of the
                // screen, neither branch matches and the frame falls through to idle.
                if (Screen.keyStates[8] && !Screen.keyStates[2]) {
                    this.direction = 0;
                    // holdFrames grows only while a scroll key is held; idle frames leave it
                    // unchanged.
                    this.holdFrames++;
                } else if (Screen.keyStates[2] && !Screen.keyStates[8]) {
                    this.direction = 1;
                    this.holdFrames++;
                } else {
                    // Idle keeps the text rising. Idle and key state 8 both give direction 0, so
                    // switching between them does not reset holdFrames, and the speed already
                    // reached carries over.
                    this.direction = 0;
                }
                // A change of direction, such as from key 8 to key 2, restarts the ramp so the new
                // direction begins at speed 1.
                if (this.lastDirection != this.direction) {
                    this.holdFrames = 0;
                }
                this.lastDirection = this.direction;
                // Speed grows while the same direction is held, capped at 4
                this.speed = 1 + this.holdFrames > 4 ? 4 : 1 + this.holdFrames;
                // holdFrames is incremented before the reset check, so the first frame of a new
                // direction ends with holdFrames 0 and gets speed 1. The next frames get 2, then
                // 3, then 4 from then on. The sign from directions turns that into a step, for
                // example +3 downward at speed 3.
                this.scrollY += this.directions[this.direction] * this.speed;
                // Clamps downward scrolling: any value above screenHeight + 1 snaps to
                // screenHeight. For example, with screenHeight 320, 321 + 2 = 323 becomes 320, so
                // the text can never sit lower than its starting point.
                this.scrollY = this.scrollY > Layout.screenHeight + 1 ? Layout.screenHeight : this.scrollY;
                // Wraps upward scrolling: below the negative limit for the current language, the
                // text restarts at screenHeight. Both checks run after the move, so the next frame
                // draws an already adjusted position.
                this.scrollY = this.scrollY < -this.scrollLimits[ValueCycle.instance.language] ? Layout.screenHeight : this.scrollY;
            } else {
                // This is the exit path. Clearing the three exit key states means the press that
                // ended the credits is no longer set when the key states are next read.
                this.loadRequested = false;
                this.exitRequested = false;
                Screen.keyStates[5] = false;
                Screen.keyStates[13] = false;
                Screen.keyStates[12] = false;
                // From here on the canvas's current screen is the menu; the remaining steps
                // prepare it and drop this screen's data.
                TankCanvas.currentScreen = MainMenu.instance;
                Resources.loadMenuAssets();
                MainMenu.instance.firstPaint = true;
                // Releases the star field and both texts. They exist again only after a paint with
                // firstPaint true.
                this.background = null;
                this.creditTexts = null;
            }
        }
    }

/**
 * Maps a touch to a scroll key by screen half: y below screenHeight / 2 sets key state 8 (text
 * moves up), and anything else sets key state 2 (text moves down). For example, with screenHeight
 * 320, y = 159 counts as the upper half and y = 160 as the lower half. The x coordinate is
 * ignored.
 */
protected final void pointerPressed(int x, int y) {
	if (y < Layout.screenHeight / 2) {
		Screen.keyStates[8] = true;
	} else {
		Screen.keyStates[2] = true;
	}
}
/**
 * A drag repeats the half test at each point but never clears the other key, so dragging across
 * the middle leaves both keys set until release.
 */
protected final void pointerDragged(int x, int y) {
	pointerPressed(x, y);
}
/**
 * Release clears both scroll keys wherever the touch ended, which returns the text to its idle
 * upward drift.
 */
protected final void pointerReleased(int x, int y) {
	Screen.keyStates[8] = false;
	Screen.keyStates[2] = false;
}

}
