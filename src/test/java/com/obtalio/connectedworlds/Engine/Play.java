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

	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			Display.update();
			Core.c.updateMusic();
			Core.c.update();
			Core.c.render();
		}
	}

	/**
	 * Holds an AWT key down in the game's window for n frames, then lets it go.
	 */
	public static void key(int awtKey, int n) {
		robot.mouseMove(Display.getX() + Core.WIDTH / 2, Display.getY() + Core.HEIGHT / 2);
		robot.keyPress(awtKey);
		await(true);
		frames(n);
		robot.keyRelease(awtKey);
		await(false);
	}

	static void await(boolean down) {
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			Display.processMessages();
			while (Keyboard.next()) {
				if (Keyboard.getEventKeyState() == down) {
					return;
				}
			}
		}
		throw new AssertionError("key event did not reach the window");
	}
}
