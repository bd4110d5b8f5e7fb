/*
 * Builds a 100x100 island heightmap that falls off with distance from the grid centre and bakes it
 * into two display lists with randomly chosen tile colors, one per universe. Its overridden
 * methods use its own width, height and heights fields, and render picks the list by the player's
 * universe and adds a cube overhead.
 */
package com.obtalio.connectedworlds.Worlds;

import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Vec3;

import static org.lwjgl.opengl.GL11.*;

public class ZoneIsland extends Zone {

	 Vec3 pos = new Vec3();
	 int width = 100;
	 int height = 100;
	 
	 // Shared, so each new island's lists replace the previous island's.
	 static int u1listID = -1;
	 static int u2listID = -1;
	 
	 float[] heights = new float[width*height];

	@Override
	public float getHeight(int x, int z) {
		 if (x >= 0 && x < width && z>= 0&& z < height) {
			 // Low cells read as -0.5, so a stored -2 becomes -0.5 and its cube spans -1.5 to
			 // -0.5; outside the grid reads 0.
			 if (heights[x + z*height] > -0.5) {
				 return heights[x + z*height];
			 } else {
				 return -0.5f;
			 }
		 } else  { return 0; }
	}
	
	@Override
	public void setHeight(int x, int z, float v) {
		 heights[x + z*height] = v;
	}
	
	@Override
	public void init() {
		float ran1 = Game.getInstance().rand.nextFloat();
		float ran2 = Game.getInstance().rand.nextFloat();
		// This draw is discarded but still advances the shared generator.
		Game.getInstance().rand.nextFloat();
		float ex = 0;
		float dist = 0;
		for (int x = 0; x < width; x++) {
			 for (int z = 0; z < height; z++) {
				 // height falls off with distance from the centre, with layered sine waves on top
				 dist = new Vec3(new Vec3(x-50,0,z-50),new Vec3(0,0,0)).getMag();
				 // Across x=0..99 the angle stays within 0 to 178.2 degrees, so this term lies in
				 // [-0.5, 0.5]; at x=50 it is 0.5.
				 ex = 1*(float)Math.sin(Math.toRadians((x/100.0f)*180.0f))-0.5f;
				 ex += 3*(float)Math.sin(Math.toRadians((x/100.0f)*180.0f + ran1*45))-1.5f;
				 ex += 3*(float)Math.sin(Math.toRadians((z/100.0f)*180.0f + ran2*45))-1.5f;
				 ex += 1*(float)Math.sin(Math.toRadians((z/100.0f)*1000.0f + ran2*45))-0.5f;
				 ex += 1*(float)Math.sin(Math.toRadians((x/100.0f)*1000.0f + ran2*450-250))-0.5f;
				 // Base -dist/8 + 6.25 gives 6.25 at the centre and 0 at distance 50; with
				 // nextFloat in [0,1), jitter adds [-0.125, 0.125), then ex.
				 setHeight(x,z,(-(dist)/8.0f)+6.25f+(Game.getInstance().rand.nextFloat()/4.0f)-0.125f + ex);
			 }
		}
		 createLists();
	}
	
	@Override
	public void createLists() {
		 glDeleteLists(u1listID, 1);
		 u1listID = Core.startList();
		 createZone(0);
		 Core.endList();
		 
		 glDeleteLists(u2listID, 1);
		 u2listID = Core.startList();
		 createZone(1);
		 Core.endList();
	}
	
	@Override
	public void createZone(int variant) {
		 int col = 0;
		 float l = 0;
		 float t;
		 
		 // The unlit 2000x1x2000 slab spans y -0.5 to 0.5 around the origin, so tiles clamped to
		 // -0.5 sit no higher than its underside.
		 if (variant == 0) {glDisable(GL_LIGHTING);Cube.render(new Vec3(0,0,0),new Vec3(width*20,1,height*20),0x0090C7);glEnable(GL_LIGHTING);}
		 else {glDisable(GL_LIGHTING);Cube.render(new Vec3(0,0,0),new Vec3(width*20,1,height*20),0xFF360C);glEnable(GL_LIGHTING);}
		 
		 for (int x = 0; x < width; x++) {
			 for (int z = 0; z < height; z++) {
				 
				 t = Game.getInstance().rand.nextFloat();
				 
				 if (t < 0.25f) {col = 0xD4AE16;}
				 else if (t < 0.5f) {col = 0xD4BD1D;}
				 else if (t < 0.75f) {col = 0xD4D012;}
				 else {col = 0xD4CD3D;}
				 
				 if (variant == 0) {
					 float dist = new Vec3(new Vec3(x-50,0,z-50),new Vec3(0,0,0)).getMag();
					
					 
					 
					 
					 // With nextFloat in [0,1), only tiles within a random radius of 35 to 40 and
					 // above a random height of 1 to 3 take one of four alternate colors.
					 if (dist < 35+5*Game.getInstance().rand.nextFloat()) {
						 float tileHeight = getHeight(x,z);
						
						 if (tileHeight > 1+Game.getInstance().rand.nextFloat()*2) {
							 l = Game.getInstance().rand.nextFloat();
							 if (l < 0.25f) {col = 0x599918;}
							 else if (l < 0.5f) {col = 0xA1E80C;}
							 else if (l < 0.75f) {col = 0x328C00;}
							 else {col = 0x618C07;}				 
						 }
					 }
				 } else if  (variant == 1) {
					 // Variant 1 replaces every tile's color, overriding the pick made from t.
					 l = Game.getInstance().rand.nextFloat();
					 if (l < 0.25f) {col = 0xF70600;}
					 else if (l < 0.5f) {col = 0xF7290F;}
					 else if (l < 0.75f) {col = 0xF73200;}
					 else {col = 0xA62100;}				 
					 
				 }
		
				 Cube.render(new Vec3(x,getHeight(x,z)-0.5f,z),new Vec3(1,1,1),col);
			 }
		}
	}
	
	@Override
	public void render() {
		 if (Game.getInstance().player.universe == 0) {
			 Core.renderList(u1listID);
			 Cube.render(new Vec3(50,55,50),new Vec3(5,5,5),0xF5F300);
		 } else {
			 Core.renderList(u2listID);
			 Cube.render(new Vec3(50,55,50),new Vec3(10,10,10),0xF70600);
		 }
	}
}
