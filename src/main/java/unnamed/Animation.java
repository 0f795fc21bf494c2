package unnamed;

import com.ralvivo.tank1975.CharFont;

/**
 * Holds the frame sequence of one animated block of a tile layer. Grid 
 * elements with negative ids refer to an animation by negating the value, 
 * then subtracting one.
 */
public final class Animation {

  /** the index of current animation frame in use */
	private int currentFrame;

  /** array of tile definitions, in order, storing animation frame index values */
	private int[] frames;

  public Animation() {
    super();
    frames = new int[0];
  }
	
  /**
   * Update the animation frame. Stores the new frame value.
   * 
   * @param currentFrame Must be less than the number of frames in this object
   */
  public final void setCurrentFrame(final int currentFrame) {
    // Fails for any value while frames is empty, so setFrames() must be called first.
    CharFont.checkRange(currentFrame, "currentFrameIndex", 0, frames.length - 1);
    this.currentFrame = currentFrame;
  }
  
  /**
   * Return the correct tile index
   */
  public final int getFrame() {
    // Returns tile 0 when the index is out of range, for example after setFrames() has stored a
    // shorter array.
    return (currentFrame >= 0) && (currentFrame <= frames.length-1) 
        ? frames[currentFrame] 
        : 0;
  }
  
  /**
   * Update the Animation frame array. The array is stored, not copied.
   */
  public final void setFrames(final int[] frames) {
    CharFont.checkNotNull(frames, "frames");
    this.frames = frames;
  }
}
