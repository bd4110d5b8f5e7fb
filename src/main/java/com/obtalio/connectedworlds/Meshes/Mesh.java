/*
 * Holds a shape's position, size, rotation and packed color, with constructors defaulting omitted
 * parts to new Vec3() or 0xFFFFFF; translate applies position and rotation to the current OpenGL
 * matrix.
 */
package com.obtalio.connectedworlds.Meshes;

import com.obtalio.connectedworlds.Vec3;

import static org.lwjgl.opengl.GL11.*;

public class Mesh {
	Vec3 pos = new Vec3();
	Vec3 rot = new Vec3();
	Vec3 dim = new Vec3();
	int color;
	
	public Mesh() {
		pos = new Vec3();
		rot = new Vec3();
		dim = new Vec3();
		color = 0xFFFFFF;
	}
	
	public Mesh(Vec3 p, Vec3 d) {
		pos = p;
		rot = new Vec3();
		dim = d;
		color = 0xFFFFFF;
	}
	
	public Mesh(Vec3 p, Vec3 d, Vec3 r) {
		pos = p;
		rot = r;
		dim = d;
		color = 0xFFFFFF;
	}
	
	public Mesh(Vec3 p, Vec3 d, int col) {
		pos = p;
		rot = new Vec3();
		dim = d;
		color = col;
	}
	
	public Mesh(Vec3 p, Vec3 d, Vec3 r,int col) {
		pos = p;
		rot = r;
		dim = d;
		color = col;
	}

	/**
	 * Angles are in degrees; vertices get the Z, then Y, then X rotation, then the translation.
	 */
	public static void translate(Vec3 p,Vec3 r) {
		glTranslatef(p.x, p.y, p.z);
		glRotatef(r.x, 1, 0, 0);
		glRotatef(r.y, 0, 1, 0);
		glRotatef(r.z, 0, 0, 1);
	}
	
	
}
