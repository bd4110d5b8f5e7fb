package com.obtalio.connectedworlds.Engine;

import com.obtalio.connectedworlds.MediaLoader;

import java.awt.Robot;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/**
 * Joins the game to an OpenGL window under Xvfb as the render thread does, runs the loop's steps
 * and presses real keys into that window.
 */
public class Play {

	static Robot robot;

	public static void start(MediaLoader loader) throws Exception {
		Core.c = new Core(loader);
		Display.setDisplayMode(new DisplayMode(Core.WIDTH, Core.HEIGHT));
		Display.create();
		Core.c.initGL();
		robot = new Robot();
	}

	/**
	 * The music's and the four effects' audio handles.
	 */
	public static int[] soundHandles() {
		SoundManager sm = SoundManager.getInstance();
		return new int[] { Core.c.music, sm.upWorldSound, sm.downWorldSound, sm.pickupSound, sm.hurtSound };
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			Display.update();
			Core.c.updateMusic();
			Core.c.update();
			Core.c.render();
		}
	}

	/**
	 * Holds AWT keys down in the game's window for n frames, then lets them go for one.
	 */
	public static void key(int n, int... awtKeys) {
		robot.mouseMove(Display.getX() + Core.WIDTH / 2, Display.getY() + Core.HEIGHT / 2);
		Display.processMessages();
		while (Keyboard.next()) {
		}
		for (int k : awtKeys) {
			robot.keyPress(k);
		}
		await(true, awtKeys.length);
		frames(n);
		for (int k : awtKeys) {
			robot.keyRelease(k);
		}
		await(false, awtKeys.length);
		frames(1);
	}

	static void await(boolean down, int count) {
		long end = System.currentTimeMillis() + 3000;
		while (count > 0 && System.currentTimeMillis() < end) {
			Display.processMessages();
			while (Keyboard.next()) {
				if (Keyboard.getEventKeyState() == down && !Keyboard.isRepeatEvent()) {
					count--;
				}
			}
		}
		if (count > 0) {
			throw new AssertionError("key events did not reach the window");
		}
	}
}
