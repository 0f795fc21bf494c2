package com.ralvivo.tank1975;

import java.util.Vector;

/**
 * Ring buffer of 250 effect objects. Once full, each add overwrites the oldest slot, so the 251st
 * add replaces the first.
 */
public final class BulletQueue 
{
	Enemy[] items;
	int writeIndex;
	int capacity;
	Vector pending;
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
	public final void addFlash(int x, int y, int imageId) {
		Enemy flash;
		(flash = new Enemy()).initFromImage(x, y, imageId);
		this.items[this.writeIndex] = flash;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addSpark(int x, int y) 
	{
		Enemy spark;
		(spark = new Enemy()).initSmall(x, y);
		this.items[this.writeIndex] = spark;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addSmoke(int x, int y) {
		Enemy smoke;
		(smoke = new Enemy()).initSmallAlt(x, y);
		this.items[this.writeIndex] = smoke;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addBlast(int x, int y, int imageId) {
		Enemy blast;
		(blast = new Enemy()).initBlock(x, y, imageId);
		this.items[this.writeIndex] = blast;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addTrail(int x, int y, int imageId) {
		Enemy trail;
		(trail = new Enemy()).initSprite(x, y, imageId);
		this.items[this.writeIndex] = trail;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addDebris(int x, int y) {
		Enemy debris;
		(debris = new Enemy()).initQuad(x, y);
		this.items[this.writeIndex] = debris;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addHit(int x, int y) {
		Enemy hit;
		(hit = new Enemy()).initSmallQuad(x, y);
		this.items[this.writeIndex] = hit;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
}
