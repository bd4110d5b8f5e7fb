/*
 * A world backed by a Zone created in init, so render and getHeight need init first.
 */
package com.obtalio.connectedworlds.Worlds;

public class Flatland extends World {
	
	Zone zone;
	
	 public void init() {
		 zone = new Zone();
		 zone.init();
	 }
	 
	 public void render() {
		 super.render();
		 zone.render();
	 }
	 
	 public float getHeight(float x,float z) {
		 return zone.getHeight(Math.round(x),  Math.round(z));
	 }
}
