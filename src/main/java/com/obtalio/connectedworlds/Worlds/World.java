/*
 * Base world with no-op hooks, height 0 everywhere, and a clamp keeping entities in the 100x100
 * x-z area.
 */
package com.obtalio.connectedworlds.Worlds;

import com.obtalio.connectedworlds.Entities.Entity;

public class World {
	public static final int WIDTH = 100;
	public static final int DEPTH = 100;
	
	 public void inBounds(Entity e) {
		 // Only x and z move, so x=-3 becomes 0 and z=120 becomes 100.
		 if (e.pos.x < 0) {e.pos.x = 0;}
		 else if (e.pos.x > WIDTH) {e.pos.x = WIDTH;}
		 if (e.pos.z < 0) {e.pos.z = 0;}
		 else if (e.pos.z > DEPTH) {e.pos.z = DEPTH;}
	 }
	
	int id = -1;
	 public void init() {
		 
	 }	
	 public void update() {
		 
	 }
	 public void render() {
		 
	 }
	 public float getHeight(float x,float z) {
		 return 0;
	 }
	
}
