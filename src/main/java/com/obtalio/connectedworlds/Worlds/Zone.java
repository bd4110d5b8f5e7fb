/*
 * Holds a 20x20 grid of heights from rand.nextFloat() drawn as unit cubes; init fills the heights
 * and then compiles two display lists, so later height changes show only after createLists runs
 * again.
 */
package com.obtalio.connectedworlds.Worlds;

import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

public class Zone {
	 Vec3 pos = new Vec3();
	 int width = 20;
	 int height = 20;
	 
	 int u1listID = -1;
	 int u2listID = -1;
	 
	 float[] heights = new float[width*height];
	 
	 public Zone() {
		 
	 }
	
	 public float getHeight(int x, int z) {
		 if (x >= 0 && x < width && z>= 0&& z < height) {
			 return heights[x + z*height];
		 } else  { return 0; }
	 }
	 public void setHeight(int x, int z, float v) {
		 // No range check, so x and z must lie inside the grid.
		 heights[x + z*height] = v;
	 }
	 
	 public void init() {
		 for (int x = 0; x < width; x++) {
			 for (int z = 0; z < height; z++) {
				 setHeight(x,z,Game.getInstance().rand.nextFloat()* 1.0f);
			 }
		 }
		 createLists();
	 }
	 
	 public void createLists() {
		 u1listID = Core.startList();
		 createZone(0);
		 Core.endList();
		 
		 u2listID = Core.startList();
		 createZone(1);
		 Core.endList();
	 }
	 public void createZone(int variant) {
		 int col;
		 
		 
		 for (int x = 0; x < width; x++) {
			 for (int z = 0; z < height; z++) {
				 col = 0x599918;
				 if (variant == 1) {col = 0x992122;}
				 // Centering at height-0.5 puts each cube's top at the cell height: 0.3 spans y
				 // -0.7 to 0.3.
				 Cube.render(new Vec3(x,getHeight(x,z)-0.5f,z),new Vec3(1,1,1),col);
			 }
		 }
	 }
	 
	 public void render() {
		 // Universe 0 draws the first list, any other value the second.
		 if (Game.getInstance().player.universe == 0) {Core.renderList(u1listID);} else {Core.renderList(u2listID);}
	 }

}
