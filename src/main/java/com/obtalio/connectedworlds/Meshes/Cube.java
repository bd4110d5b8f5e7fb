/*
 * Draws boxes in immediate-mode OpenGL: every overload ends in the four-argument render, which
 * wraps one GL_QUADS batch in a matrix push and pop plus translate. renderer emits the six faces
 * around the local origin, so it belongs between glBegin and glEnd.
 */
package com.obtalio.connectedworlds.Meshes;

import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Vec3;

import static org.lwjgl.opengl.GL11.*;

public class Cube extends Mesh {
	
	
	/**
	 * Uses the pos, dim and rot inherited from Mesh and always draws in 0xFFFFFF.
	 */
	public void render() {
		render(pos,dim,rot);
	}
	
	public static void render(Vec3 position,Vec3 dimension) {
		render(position,dimension,new Vec3(),0xFFFFFF);
	}
	
	public static void render(Vec3 position,Vec3 dimension,int col) {
		render(position,dimension,new Vec3(),col);
	}
	
	public static void render(Vec3 position,Vec3 dimension, Vec3 rotation) {
		render(position,dimension,rotation,0xFFFFFF);
	}
	
	public static void render(Vec3 position,Vec3 dimension, Vec3 rotation,int col) {
		// Push and pop keep the translate and rotations from leaking into later drawing.
		glPushMatrix();
			translate(position,rotation);
			glBegin(GL_QUADS);
				renderer(position,dimension,rotation,col);
			glEnd();
		glPopMatrix();
	}
	
	
	
	
	public static void renderer(Vec3 position,Vec3 dimension, Vec3 rotation,int col) {
		Core.color3f(col);
		
		// Half extents center the box on the origin, so dimension (1,1,1) spans -0.5 to 0.5 on
		// each axis.
		float wid = dimension.x/2.0f;
		float hei = dimension.y/2.0f;
		float dep = dimension.z/2.0f;
		
		glNormal3f(0,0, 1); glVertex3f(wid, -hei,dep); glVertex3f( wid, hei,dep); glVertex3f(-wid, hei,dep); glVertex3f(-wid, -hei,dep);
		glNormal3f(0,0,-1); glVertex3f(-wid, -hei,-dep); glVertex3f( -wid, hei,-dep); glVertex3f(wid,  hei,-dep); glVertex3f(wid, -hei,-dep);
		glNormal3f(-1,0,0); glVertex3f(-wid, -hei,-dep); glVertex3f( -wid, -hei,dep); glVertex3f(-wid,  hei,dep); glVertex3f(-wid,  hei,-dep);
		glNormal3f(1,0,0);  glVertex3f(wid, -hei,dep); glVertex3f( wid, -hei,-dep); glVertex3f(wid,  hei,-dep); glVertex3f(wid,  hei,dep);
		glNormal3f(0,-1,0); glVertex3f(-wid, -hei,-dep); glVertex3f( wid, -hei,-dep); glVertex3f(wid, -hei,dep); glVertex3f(-wid, -hei,dep);
		glNormal3f(0,1,0);  glVertex3f(-wid,  hei,dep); glVertex3f( wid,  hei,dep); glVertex3f(wid,  hei,-dep); glVertex3f(-wid,  hei,-dep);
		
	    
	    
	}

	
	
	
	
}
