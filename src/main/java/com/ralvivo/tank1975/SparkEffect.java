/*
 * start() picks a bright random colour, an origin inside the area and a random velocity for each
 * spark. Each draw() call then plots every spark one frame further along its arc. After duration
 * calls, draw() sets idle and plots nothing until restart().
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

/**
 * A burst of pixel sparks thrown from one point and pulled down by gravity. While idle is true,
 * draw() does nothing. The caller must run start() and then restart() to play the burst.
 */
final class SparkEffect
{
    public boolean idle = true;
    private int spreadX;
    private int count;
    private int duration;
    private int areaWidth;
    private int areaHeight;
    private int gravity;
    private int originX;
    private int originY;
    private int[] offsetsX;
    private int[] offsetsY;
    private int currentX;
    private int currentY;
    private int red;
    private int green;
    private int blue;
    private int elapsed;
    private int index;
    
    public SparkEffect(final int areaWidth, final int areaHeight, final int gravity) {
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.gravity = gravity;
    }
    
    /**
     * Sets up a new burst. elapsed and idle are not reset here, so restart() has to follow
     * before draw() will animate.
     */
    public final void start(final int spreadX, final int count, final int duration) {
        this.spreadX = spreadX;
        this.count = count;
        this.duration = duration;
        try {
            this.offsetsX = new int[this.count];
            this.offsetsY = new int[this.count];
        }
        catch (Exception ex) {}
        this.red = RandomUtil.nextBounded(128) + 128;
        this.green = RandomUtil.nextBounded(128) + 128;
        this.blue = RandomUtil.nextBounded(128) + 128;
        // A quarter of the area plus half a random value: with areaWidth 200 and a draw of 120,
        // originX is 50 + 60 = 110.
        this.originX = RandomUtil.nextBounded(this.areaWidth) / 2 + this.areaWidth / 4;
        this.originY = RandomUtil.nextBounded(areaHeight) / 2 + areaHeight / 4;
        this.index = 0;
        while (this.index < this.count) {
            this.offsetsX[this.index] = RandomUtil.nextBounded(this.spreadX) - this.spreadX / 2;
            // Vertical speeds lean upward: 7/8 of the random value minus spreadX / 8. With spreadX
            // 80, a draw of 0 gives -10 and a draw of 40 gives 25.
            this.offsetsY[this.index] = RandomUtil.nextBounded(this.spreadX) * 7 / 8 - this.spreadX / 8;
            ++this.index;
        }
    }
    
    /**
     * Starts playback from the first frame. draw() animates only while idle is false.
     */
    public final void restart() {
        this.elapsed = 0;
        this.idle = false;
    }
    
    public final void draw(final Graphics graphics) {
        if (!this.idle) {
            if (this.elapsed < this.duration) {
                // randomly drift each colour channel, staying within 0..255
                int nextRed;
                // A step that would leave 0..255 is dropped and the channel keeps its old value,
                // so the colour wanders without clamping.
                if ((nextRed = RandomUtil.nextBounded(64) - 32 + this.red) >= 0 && nextRed < 256) {
                    this.red = nextRed;
                }
                int nextGreen;
                if ((nextGreen = RandomUtil.nextBounded(64) - 32 + this.green) >= 0 && nextGreen < 256) {
                    this.green = nextGreen;
                }
                int nextBlue;
                if ((nextBlue = RandomUtil.nextBounded(64) - 32 + this.blue) >= 0 && nextBlue < 256) {
                    this.blue = nextBlue;
                }
                this.index = 0;
                while (this.index < this.count) {
                    // At frame t = elapsed, a spark's position is velocity * t / 100 minus gravity
                    // * t / 100 * t / 100, in integer steps. With offsetX 50, offsetY 30, gravity
                    // 10 and t 40, this gives x = 20 and y = 12 - 1 = 11. y is subtracted from
                    // originY, so a positive y rises on screen.
                    this.currentX = this.offsetsX[this.index] * this.elapsed / 100;
                    this.currentY = this.offsetsY[this.index] * this.elapsed / 100 - this.gravity * this.elapsed / 100 * this.elapsed / 100;
                    graphics.setColor((this.red << 16) + (this.green << 8) + this.blue);
                    graphics.drawLine(this.originX + this.currentX, this.originY - this.currentY, this.originX + this.currentX, this.originY - this.currentY);
                    // In the second half, two extra pixels per spark replay the same arc from its
                    // start at double speed, at t = (elapsed - duration / 2) << 1 and one frame
                    // after. With duration 100 and elapsed 60, these are t = 20 and 21.
                    if (this.elapsed >= this.duration / 2) {
                        for (int i = 0; i < 2; ++i) {
                            this.currentX = this.offsetsX[this.index] * ((this.elapsed - this.duration / 2 << 1) + i) / 100;
                            this.currentY = this.offsetsY[this.index] * ((this.elapsed - this.duration / 2 << 1) + i) / 100 - this.gravity * ((this.elapsed - this.duration / 2 << 1) + i) / 100 * ((this.elapsed - this.duration / 2 << 1) + i) / 100;
                            graphics.setColor((this.red << 16) + (this.green << 8) + this.blue);
                            graphics.drawLine(this.originX + this.currentX, this.originY - this.currentY, this.originX + this.currentX, this.originY - this.currentY);
                        }
                    }
                    ++this.index;
                }
                // elapsed counts draw() calls, so duration is measured in frames.
                ++this.elapsed;
                return;
            }
            this.idle = true;
        }
    }
}
