/*
 * Base for each screen: subclasses must supply paint(), while update() and the pointer handlers do
 * nothing by default. keyStates is one static array shared by every screen.
 */
package com.ralvivo.tank1975;

import javax.microedition.lcdui.Graphics;

public abstract class Screen
{
    static boolean[] keyStates;
    public boolean firstPaint = true;
    public boolean firstUpdate = true;
    static boolean touched = false;
    
    public abstract void paint(final Graphics graphics);
    
    public void update() {
    }
    
    protected void pointerPressed(final int x, final int y) {
    }
    
    protected void pointerReleased(final int x, final int y) {
    }
    
    protected void pointerDragged(final int x, final int y) {
    }
}
