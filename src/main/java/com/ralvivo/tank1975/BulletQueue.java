package com.ralvivo.tank1975;

import java.util.Vector;

/**
 * Ring buffer of 250 map objects. Once full, each add overwrites the oldest slot, so the 251st
 * add replaces the first.
 */
public final class BulletQueue 
{
	Enemy[] items;
	int writeIndex;
	int capacity;
	Vector slotsByViewY;
	int count;
	
	public BulletQueue() {
		this.writeIndex = 0;
		this.capacity = 250;
		this.items = new Enemy[this.capacity];
	}
	
	/**
	 * Every add method follows the same steps: build the object, store it at writeIndex, advance,
	 * and wrap to 0 at capacity.
	 */
	public final void addFromImage(int imageIndex, int x, int y) {
		Enemy item;
		(item = new Enemy()).initFromImage(imageIndex, x, y);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addSmall(int x, int y) 
	{
		Enemy item;
		(item = new Enemy()).initSmall(x, y);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addSmallAlt(int x, int y) {
		Enemy item;
		(item = new Enemy()).initSmallAlt(x, y);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addBlock(int x, int y, int direction) {
		Enemy item;
		(item = new Enemy()).initBlock(x, y, direction);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addSprite(int x, int y, int direction) {
		Enemy item;
		(item = new Enemy()).initSprite(x, y, direction);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addQuad(int x, int y) {
		Enemy item;
		(item = new Enemy()).initQuad(x, y);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addSmallQuad(int x, int y) {
		Enemy item;
		(item = new Enemy()).initSmallQuad(x, y);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
}
