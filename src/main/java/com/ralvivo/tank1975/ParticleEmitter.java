package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

public final class ParticleEmitter {
    private int spawnChance;
    private int count;
    private int spreadRange;
    private int sparkCountRange;
    private int durationRange;
    private int gravity;
    private int areaWidth;
    private int areaHeight;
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
        spreadRange = 300;
        sparkCountRange = 90;
        durationRange = 68;
        gravity = 300;
        areaWidth = TankCanvas.screenWidth - 1;
        areaHeight = TankCanvas.screenHeight - 1;
        // Every burst gets the whole screen as its area and a gravity of 300.
        particles = new SparkEffect[count];
        index = 0;
        
        while (index < count) {
            particles[index] = new SparkEffect(areaWidth, areaHeight, gravity);
            index++;
        }
    }
    
    public final void render(Graphics g) {
        // Each value comes from the top three quarters of its range plus one; if nextBounded(300)
        // yields 0-299, spread falls in 76 to 300.
        int spread = RandomUtil.nextBounded(spreadRange) * 3 / 4 + spreadRange / 4 + 1;
        int sparkCount = RandomUtil.nextBounded(sparkCountRange) * 3 / 4 + sparkCountRange / 4 + 1;
        int duration = RandomUtil.nextBounded(durationRange) * 3 / 4 + durationRange / 4 + 1;
        
        boolean allIdle = true;
        index = 0;
        while (index < count) {
            allIdle = allIdle && particles[index].idle;
            index++;
        }
        
        if (allIdle && RandomUtil.nextBounded(100) < spawnChance) {
            spread = RandomUtil.nextBounded(spreadRange) * 3 / 4 + spreadRange / 4 + 1;
            sparkCount = RandomUtil.nextBounded(sparkCountRange) * 3 / 4 + sparkCountRange / 4 + 1;
            duration = RandomUtil.nextBounded(durationRange) * 3 / 4 + durationRange / 4 + 1;
        }
        
        index = 0;
        while (index < count) {
            // A particle restarts only while idle and when nextBounded(count) * duration is at most
            // 0; duration is at least 1 here.
            if (particles[index].idle && RandomUtil.nextBounded(count) * duration <= 0) {
                particles[index].start(spread, sparkCount, duration);
                particles[index].restart();
            }
            
            particles[index].draw(g);
            index++;
        }
    }
}
