/*
 * Every add method builds a fresh Enemy through one init call, stores it at writeIndex, then
 * advances and wraps that index. The seven add methods differ only in which init call they make
 * and which tile coordinates or direction they pass on. Nothing in this class reads or removes
 * items, so a stored object stays until a later add overwrites its slot.
 */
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
		// capacity is set before items is allocated because the array length is read from it, so
		// this one value fixes the ring size.
		this.capacity = 250;
		this.items = new Enemy[this.capacity];
	}
	
	public final void addFromImage(int imageIndex, int tileY, int tileX) {
		Enemy item;
		(item = new Enemy()).initFromImage(imageIndex, tileY, tileX);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		// Testing with >= keeps writeIndex in 0..capacity-1: after the 250th add it is 250, resets
		// to 0, and the next add lands in slot 0.
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addSmall(int tileY, int tileX) 
	{
		Enemy item;
		(item = new Enemy()).initSmall(tileY, tileX);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addSmallAlt(int tileY, int tileX) {
		Enemy item;
		(item = new Enemy()).initSmallAlt(tileY, tileX);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addBlock(int tileY, int tileX, int direction) {
		Enemy item;
		(item = new Enemy()).initBlock(tileY, tileX, direction);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addSprite(int tileY, int tileX, int direction) {
		Enemy item;
		(item = new Enemy()).initSprite(tileY, tileX, direction);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addQuad(int tileY, int tileX) {
		Enemy item;
		(item = new Enemy()).initQuad(tileY, tileX);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
	
	public final void addSmallQuad(int tileY, int tileX) {
		Enemy item;
		(item = new Enemy()).initSmallQuad(tileY, tileX);
		this.items[this.writeIndex] = item;
		++this.writeIndex;
		if(this.writeIndex >= this.capacity) {
			this.writeIndex = 0;
		}
	}
}
