/*
 * Places a third-person view around the player each frame by clamping zoom distance and pitch,
 * applying the rotations to the current matrix, then translating so the player sits in front of
 * the camera. The constructor sets the perspective projection, so it needs a current GL context.
 */
package com.obtalio.connectedworlds.Engine;

import com.obtalio.connectedworlds.Vec3;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public class Camera {

	public Vec3 pos = new Vec3();
	public Vec3 rot = new Vec3();

	float fov, aspect, near, far, dist;
	
	public void updateView() {
		if (dist < 8) {
			dist = 8;
		}
		if (dist > 10) {
			dist = 10;
		}
		if (rot.x < 20) {
			rot.x = 20;
		}
		if (rot.x > 45) {
			rot.x = 45;
		}
		GL11.glRotatef(rot.x, 1, 0, 0);
		GL11.glRotatef(rot.y, 0, 1, 0);
		GL11.glRotatef(rot.z, 0, 0, 1);
		// Horizontal offset lies on a circle of radius dist·cos(pitch) around the player; e.g. yaw
		// 0, pitch 30, dist 8 gives x = -player.x and z = -player.z - 6.93.
		pos.x = -Game.getInstance().player.pos.x + dist * (float) Math.sin(Math.toRadians(rot.y)) * (float) Math.cos(Math.toRadians(rot.x));
		// Height is eased: each call moves 25% of the way toward player.y + 2 + dist·sin(pitch),
		// so vertical jumps are smoothed over several frames.
		pos.y = pos.y * 0.75f + 0.25f * (Game.getInstance().player.pos.y + 2 + dist * (float) Math.sin(Math.toRadians(rot.x)));
		pos.z = -Game.getInstance().player.pos.z - dist * (float) Math.cos(Math.toRadians(rot.y)) * (float) Math.cos(Math.toRadians(rot.x));
		GL11.glTranslatef(pos.x, -pos.y, pos.z);
	}

	public Camera() {
		fov = 70;
		aspect = (float) Core.WIDTH / Core.HEIGHT;
		near = 0.3f;
		far = 200f;
		dist = 7f;
		rot.x = 30;
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GLU.gluPerspective(fov, aspect, near, far);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}

}
