package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

public final class ParticleEmitter {
    private int spawnChance;
    private int count;
    private int sizeRange;
    private int greenRange;
    private int blueRange;
    private int lifetime;
    private int originX;
    private int originY;
    private SparkEffect[] particles;
    private int index;
    static ParticleEmitter instance;
    
    public ParticleEmitter() {
        init();
        instance = this;
    }
    
    private void init() {
        spawnChance = 10;
        count = 10;
        sizeRange = 300;
        greenRange = 90;
        blueRange = 68;
        lifetime = 300;
        originX = TankCanvas.screenWidth - 1;
        originY = TankCanvas.screenHeight - 1;
        // Every particle starts at the bottom-right pixel of the screen with lifetime 300.
        particles = new SparkEffect[count];
        index = 0;
        
        while (index < count) {
            particles[index] = new SparkEffect(originX, originY, lifetime);
            index++;
        }
    }
    
    public final void render(Graphics g) {
        // Each value comes from the top three quarters of its range plus one; if nextBounded(300)
        // yields 0-299, size falls in 76 to 300.
        int size = RandomUtil.nextBounded(sizeRange) * 3 / 4 + sizeRange / 4 + 1;
        int green = RandomUtil.nextBounded(greenRange) * 3 / 4 + greenRange / 4 + 1;
        int blue = RandomUtil.nextBounded(blueRange) * 3 / 4 + blueRange / 4 + 1;
        
        boolean allIdle = true;
        index = 0;
        while (index < count) {
            allIdle = allIdle && particles[index].idle;
            index++;
        }
        
        if (allIdle && RandomUtil.nextBounded(100) < spawnChance) {
            size = RandomUtil.nextBounded(sizeRange) * 3 / 4 + sizeRange / 4 + 1;
            green = RandomUtil.nextBounded(greenRange) * 3 / 4 + greenRange / 4 + 1;
            blue = RandomUtil.nextBounded(blueRange) * 3 / 4 + blueRange / 4 + 1;
        }
        
        index = 0;
        while (index < count) {
            // A particle restarts only while idle and when nextBounded(count) * blue is at most
            // 0; blue is at least 1 here.
            if (particles[index].idle && RandomUtil.nextBounded(count) * blue <= 0) {
                particles[index].start(size, green, blue);
                particles[index].restart();
            }
            
            particles[index].draw(g);
            index++;
        }
    }
}
