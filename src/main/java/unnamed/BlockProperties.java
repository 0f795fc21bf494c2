/*
 * Holds one block's attributes: four layer values and four layer flags indexed 0 to 3, seven index
 * values addressed 1 to 7, and four property flags reached through fixed codes. The getters throw
 * IllegalArgumentException for an out-of-range position, and the setters pass the position to
 * CharFont.checkRange before storing.
 */
package unnamed;

import com.ralvivo.tank1975.CharFont;

public final class BlockProperties
{
	private int[] layerValues;
	private int[] indexValues;
	
	private boolean[] propertyFlags;
	private boolean[] layerFlags;
	
	public BlockProperties()
	{
		layerValues = new int[4];
		indexValues = new int[7];
		
		propertyFlags = new boolean[4];
		layerFlags = new boolean[4];
	}
	
	public final void setLayerValue(int imageLayer, int value)
	{
		CharFont.checkRange(imageLayer, "imageLayer", 0, 3);
		
		layerValues[imageLayer] = value;
	}
	
	public final int getLayerValue(int imageLayer)
	{
		if (imageLayer < 0 || imageLayer > 3)
			throw new IllegalArgumentException("Input parameter [imageLayer :: " + imageLayer + "] was out of bounds :: 0 >= imageLayer =< " + 3);
		
		return layerValues[imageLayer];
	}
	
	public final void setIndexValue(int index, int value)
	{
		CharFont.checkRange(index, "index", 1, 7);
		
		// Positions are 1-based, so index 7 goes to indexValues[6].
		indexValues[index - 1] = value;
	}
	
	public final int getIndexValue(int index)
	{
		if (index <= 0 || index > 7)
			throw new IllegalArgumentException("Input parameter [index :: " + index + "] was out of bounds :: 1 >= index =< " + 7);
		
		return indexValues[index - 1];
	}
	
	public final void setLayerFlag(int flag, boolean value)
	{
		CharFont.checkRange(flag, "flag", 0, 3);
		
		layerFlags[flag] = value;
	}
	
	public final boolean getLayerFlag(int flag)
	{
		if (flag < 0 || flag > 3)
			throw new IllegalArgumentException("Input parameter [flag :: " + flag + "] was out of bounds :: 0 >= flag =< " + 3);
		
		return layerFlags[flag];
	}
	
	public final void setPropertyFlag(int flag, boolean value)
	{
		// Only the codes 20, 24, 36 and 40 are accepted, and they map in that order to slots 0 to
		// 3. Any other code leaves the index at -1, which throws.
		int propertyIndex = -1;
		
		if (flag == 20)
			propertyIndex = 0;
		
		if (flag == 24)
			propertyIndex = 1;
		
		if (flag == 36)
			propertyIndex = 2;
		
		if (flag == 40)
			propertyIndex = 3;
		
		if (propertyIndex == -1)
			throw new IllegalArgumentException("Input parameter [flag] was out of bounds :: flag=[" + flag + "]");

		propertyFlags[propertyIndex] = value;
	}
}
