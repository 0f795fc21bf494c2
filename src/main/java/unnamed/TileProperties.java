/*
 * Holds one tile's attributes: seven integer values addressed 1 to 7, eight flags indexed 0 to 7,
 * and a layer index. The setters check positions through CharFont.checkRange, getValue throws
 * IllegalArgumentException itself, and setLayerIndex stores any value.
 */
package unnamed;

import com.ralvivo.tank1975.CharFont;

public final class TileProperties
{
	private int[] values;
	private boolean[] flags;
	private int layerIndex;
	
	public TileProperties()
	{
		values = new int[7];
		flags = new boolean[8];
	}
	
	public final void setValue(int index, int value)
	{
		CharFont.checkRange(index, "index", 1, 7);
		
		values[index - 1] = value;
	}
	
	public final int getValue(int index)
	{
		if (index <= 0 || index > 7)
			throw new IllegalArgumentException("Input parameter [index :: " + index + "] was out of bounds :: 1 >= index =< " + 7);
		
		return values[index - 1];
	}
	
	public final void setFlag(int flag, boolean value)
	{
		CharFont.checkRange(flag, "flag", 0, 7);
		
		flags[flag] = value;
	}

	public final void setLayerIndex(int layerIndex)
	{
		this.layerIndex = layerIndex;
	}
}
