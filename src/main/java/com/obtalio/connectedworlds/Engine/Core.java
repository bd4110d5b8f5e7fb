/*
 * Runs the game on an AWT canvas with LWJGL: the canvas's addNotify starts a thread that creates
 * the display, sets up GL, then loops through frame counting, music, input, game update and render
 * until removeNotify clears the running flag. Input handling steps a small state machine over the
 * game's home, paused, carryon and rettomenu flags. Lighting and fog are rebuilt every frame from
 * the player's universe, and static helpers wrap display lists, outline drawing, points, spheres
 * and packed RGB colors. init must run before the canvas is added to a container, since that
 * addition triggers the start.
 */
package com.obtalio.connectedworlds.Engine;

import com.obtalio.connectedworlds.MediaLoader;
import com.obtalio.connectedworlds.Meshes.Mesh;
import com.obtalio.connectedworlds.Vec3;

import java.awt.Canvas;
import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Sphere;

public class Core {
	/**
	 * Shared instance assigned by the launchers; the static helpers below do not use it.
	 */
	public static Core c;
	public Canvas display;
	public static final int HEIGHT = 450;
	public static final int WIDTH = 650;
	public static final String NAME = "Parallel Island";

	private Thread mainThread;
	/**
	 * Written by the AWT thread in stopLWJGL and read by the GL thread on each loop pass; volatile
	 * makes the cleared value visible so the loop ends.
	 */
	private volatile boolean running = false;
	public Camera camera;
	private static Sphere sphere;

	public MediaLoader mediaLoader;

	/**
	 * Audio handle from the media loader; -1 means nothing was loaded, and playMusic then skips
	 * playback.
	 */
	int music = -1;
	long musicStarted = 0;
	public boolean mute = false;

	/**
	 * The music clip is requested once here, through the launcher's loader, so the loader must be
	 * ready to load audio before Core is built.
	 */
	public Core(MediaLoader mediaLoader) {
		this.mediaLoader = mediaLoader;
		if (music == -1) {
			music = this.mediaLoader.getAudio("music.au");
		}
	}

	public void playMusic() {
		// Acts as a loop timer: the clip is restarted once more than 83 seconds have passed since
		// the last start; a musicStarted of 0 makes the first call play at once, and the unmute
		// path resets it to 0 to force a restart.
		if (System.currentTimeMillis() - musicStarted > 83000 && music != -1 && !mute) {
			this.mediaLoader.playAudio(music);
			musicStarted = System.currentTimeMillis();
		}
	}

	/**
	 * Simple initialize, the rest of the setup is done in initOther.
	 */
	public void init() {
		// AWT calls addNotify when the canvas becomes displayable and removeNotify when it leaves
		// its container, so adding or removing the canvas drives the GL thread's whole life.
		display = new Canvas() {
			private static final long serialVersionUID = 1L;

			public final void addNotify() {
				super.addNotify();
				startLWJGL();
			}

			public final void removeNotify() {
				stopLWJGL();
				super.removeNotify();
			}
		};
		display.setSize(Core.WIDTH, Core.HEIGHT);
	}

	public void initOther() {
		display.setFocusable(true);
		display.requestFocus();
		display.setIgnoreRepaint(true);
		display.setSize(Core.WIDTH, Core.HEIGHT);
	}

	public static void L(String msg) {
		System.out.println(msg);
	}

	public void startLWJGL() {
		// All GL work happens on this thread, because the display context is created and made
		// current here; GL calls from other threads would have no context.
		mainThread = new Thread() {
			public void run() {
				running = true;
				try {
					// Embeds the LWJGL display inside the AWT canvas; if creation or setup throws,
					// the thread returns and the loop never runs.
					Display.setParent(display);
					Display.create();
					initGL();
				} catch (LWJGLException e) {
					e.printStackTrace();
					return;
				}
				loop();
			}
		};
		mainThread.start();
	}

	public void stopLWJGL() {
		running = false;
		try {
			// Waits until the loop sees the cleared flag and destroys the display, so removeNotify
			// only hands the canvas back to AWT after GL is torn down.
			mainThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void loop() {
		while (running) {
			// Display.sync caps the loop at 60 passes per second, and Display.update swaps buffers
			// and polls input before this pass reads keys.
			Display.sync(60);
			Display.update();
			fps();
			updateMusic();
			update();
			render();
		}
		Display.destroy();
	}

	public void update() {
		updateInput();
		Game.getInstance().update();
	}

	public void updateMusic() {
		playMusic();
	}

	public void updateInput() {
		// A local copy of the player's base speed, scaled below for this frame only and never
		// stored back.
		float speed = Game.getInstance().player.speed;
		float rotSpeed = 1.5f;
		if (!Game.getInstance().home && !Game.getInstance().rettomenu) {
			if (!Game.getInstance().paused) {
				// Forward or back combined with a strafe key divides speed by √2 so diagonal
				// movement has the same length as straight; e.g. speed 1 becomes about 0.707 along
				// each axis.
				if ((Keyboard.isKeyDown(Keyboard.KEY_W) && (Keyboard.isKeyDown(Keyboard.KEY_A) || Keyboard.isKeyDown(Keyboard.KEY_D)))
						|| (Keyboard.isKeyDown(Keyboard.KEY_S) && (Keyboard.isKeyDown(Keyboard.KEY_A) || Keyboard.isKeyDown(Keyboard.KEY_D)))) {
					speed /= (float) Math.sqrt(2);
				}
				if (Game.getInstance().player.canRun()) {
					speed *= Game.getInstance().player.runScale;
				}
				// Movement is relative to camera yaw: forward is (sin yaw, -cos yaw) in x,z, so at
				// yaw 0 W subtracts speed from acc.z and at yaw 90 it adds speed to acc.x; A and D
				// use the perpendicular direction.
				if (Keyboard.isKeyDown(Keyboard.KEY_W)) {
					Game.getInstance().player.acc.z -= speed * (float) Math.cos(Math.toRadians(camera.rot.y));
					Game.getInstance().player.acc.x += speed * (float) Math.sin(Math.toRadians(camera.rot.y));
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_S)) {
					Game.getInstance().player.acc.z += speed * (float) Math.cos(Math.toRadians(camera.rot.y));
					Game.getInstance().player.acc.x -= speed * (float) Math.sin(Math.toRadians(camera.rot.y));
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_A)) {
					Game.getInstance().player.acc.z -= speed * (float) Math.sin(Math.toRadians(camera.rot.y));
					Game.getInstance().player.acc.x -= speed * (float) Math.cos(Math.toRadians(camera.rot.y));
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_D)) {
					Game.getInstance().player.acc.z += speed * (float) Math.sin(Math.toRadians(camera.rot.y));
					Game.getInstance().player.acc.x += speed * (float) Math.cos(Math.toRadians(camera.rot.y));
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
					Game.getInstance().player.jump();
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT)) {
					Game.getInstance().player.run = true;
				} else {
					Game.getInstance().player.run = false;
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_EQUALS)) {
					// Zoom is not limited here; Camera.updateView clamps dist to 8..10 on the next
					// render.
					camera.dist -= 0.1f;
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_MINUS)) {
					camera.dist += 0.1f;
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_TAB)) {

				}
				// qdown, edown, pDown and mDown hold the previous frame's key state, so each
				// action fires only on the frame the key or button goes down, not on every frame
				// it is held.
				if (Keyboard.isKeyDown(Keyboard.KEY_Q) || Mouse.isButtonDown(1)) {
					if (!qdown) {
						Game.getInstance().player.nextItem();
					}
					qdown = true;
				} else {
					qdown = false;
				}
				if (Keyboard.isKeyDown(Keyboard.KEY_E) || Mouse.isButtonDown(0)) {
					if (!edown) {
						Game.getInstance().player.useItem();
					}
					edown = true;
				} else {
					edown = false;
				}
			} else {
				// While paused, a set carryon flag lets SPACE reinitialise the game and resume
				// play; otherwise R reinitialises it and returns to the home screen.
				if (Game.getInstance().carryon) {
					if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
						Game.getInstance().init();
						Game.getInstance().home = false;
						Game.getInstance().paused = false;
						Game.getInstance().guiCurrent = Game.getInstance().guiGame;
						Game.getInstance().rettomenu = false;
					}
				} else {
					if (Keyboard.isKeyDown(Keyboard.KEY_R)) {
						Game.getInstance().init();
						Game.getInstance().home = true;
						Game.getInstance().paused = true;
						Game.getInstance().guiCurrent = Game.getInstance().guiHome;
						Game.getInstance().rettomenu = false;
					}
				}
			}
			// Camera rotation keys work both in play and while paused, outside the home and
			// return-to-menu screens; pitch is clamped to 20..45 by updateView.
			if (Keyboard.isKeyDown(Keyboard.KEY_LEFT)) {
				camera.rot.y -= rotSpeed;
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_RIGHT)) {
				camera.rot.y += rotSpeed;
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_UP)) {
				camera.rot.x -= rotSpeed;
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_DOWN)) {
				camera.rot.x += rotSpeed;
			}
			if (Keyboard.isKeyDown(Keyboard.KEY_P)) {
				// Toggles once per press of P.
				if (!pDown) {
					Game.getInstance().paused = !Game.getInstance().paused;
					if (Game.getInstance().paused) {
						Game.getInstance().guiCurrent = Game.getInstance().guiPause;
					} else {
						Game.getInstance().guiCurrent = Game.getInstance().guiGame;
					}
				}
				pDown = true;
			} else {
				pDown = false;
			}
		} else {
			// On the return-to-menu screen ENTER reinitialises and goes home; on the home screen
			// SPACE starts play at level 1 without calling init.
			if (Game.getInstance().rettomenu) {
				if (Keyboard.isKeyDown(Keyboard.KEY_RETURN)) {
					Game.getInstance().init();
					Game.getInstance().home = true;
					Game.getInstance().paused = true;
					Game.getInstance().guiCurrent = Game.getInstance().guiHome;
					Game.getInstance().rettomenu = false;
				}
			} else {
				if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
					Game.getInstance().home = false;
					Game.getInstance().paused = false;
					Game.getInstance().guiCurrent = Game.getInstance().guiGame;
					Game.getInstance().level = 1;
				}
			}
		}
		// Mute flips once per press, but while M is held the stop or restart step runs on each
		// frame; unmuting zeroes musicStarted so playMusic restarts the clip on the next pass.
		if (Keyboard.isKeyDown(Keyboard.KEY_M)) {
			if (!mDown) {
				mute = !mute;
			}
			if (mute) {
				this.mediaLoader.stopAudio(music);
			} else {
				musicStarted = 0;
			}
			mDown = true;
		} else {
			mDown = false;
		}
	}

	boolean mDown = false;
	boolean pDown = false;
	boolean qdown = false;
	boolean edown = false;

	int fpsCount;

	/**
	 * The matrix is reset and the camera transform applied before the lights are set, because GL
	 * transforms the light position by the modelview matrix current at that moment, placing it in
	 * world space.
	 */
	public void render() {
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glLoadIdentity();
		camera.updateView();
		updateGLLights();
		initGLFog();
		Game.getInstance().render();
	}

	long lastCount = 0;
	int lastfps = 0;

	/**
	 * Counts frames and, once more than 1000 ms have passed since the last report, logs the count
	 * and starts again; the first call only sets the time base.
	 */
	public void fps() {
		if (lastCount == 0) {
			lastCount = System.currentTimeMillis();
		}
		if (System.currentTimeMillis() - lastCount > 1000) {
			lastCount = System.currentTimeMillis();
			lastfps = fpsCount;
			fpsCount = 0;
			Core.L("FPS : " + lastfps);
		}
		fpsCount++;
	}

	/**
	 * Runs once on the GL thread after Display.create; Keyboard and Mouse are created here because
	 * they need the display, and the camera's constructor sets the perspective projection and
	 * leaves the modelview matrix current.
	 */
	public void initGL() throws LWJGLException {
		Display.setTitle("Parallel Island | Copyright Jordan Fielding 2014");
		Keyboard.create();
		Mouse.create();
		GL11.glClearColor(1, 1, 1, 1);
		GL11.glClearDepth(1);
		GL11.glViewport(0, 0, WIDTH, HEIGHT);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDepthFunc(GL11.GL_LEQUAL);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		camera = new Camera();
		GL11.glOrtho(0, WIDTH, 0, HEIGHT, -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glCullFace(GL11.GL_BACK);
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glHint(GL11.GL_PERSPECTIVE_CORRECTION_HINT, GL11.GL_NICEST);
		updateGLLights();
		initGLFog();
		sphere = new Sphere();
	}

	public void updateGLLights() {
		GL11.glShadeModel(GL11.GL_SMOOTH);
		FloatBuffer pos = BufferUtils.createFloatBuffer(4);
		// Universe 1 gets a black clear color and a light that follows the player, 1.5 units up
		// and 1.5 units out at the player's yaw plus 45 degrees; other universes get a blue sky
		// and a fixed light at (50, 50.5, 50). The fourth component 1 makes it a positional light.
		if (Game.getInstance().player.universe == 1) {
			GL11.glClearColor(0, 0, 0, 1);
			pos.put(Game.getInstance().player.pos.x + 1.5f * (float) Math.sin(Math.toRadians(Game.getInstance().player.rot.y + 45)))
					.put(Game.getInstance().player.pos.y + 1.5f)
					.put(Game.getInstance().player.pos.z + 1.5f * (float) Math.cos(Math.toRadians(Game.getInstance().player.rot.y + 45))).put(1).flip();
		} else {
			GL11.glClearColor((float) 10 / 255, (float) 120 / 255, (float) 185 / 255, 1);
			pos.put(50).put(50.5f).put(50).put(1).flip();
		}
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION, pos);// This sets where the light comes from.
		GL11.glEnable(GL11.GL_COLOR_MATERIAL);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_LIGHT0);
		// Gray 0.5 is used for both the ambient and the diffuse material terms; the buffer is
		// flipped before each use and cleared after so it can be refilled.
		FloatBuffer buf = BufferUtils.createFloatBuffer(4);
		buf.put(0.5f).put(0.5f).put(0.5f).put(1);
		buf.flip();
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION, pos);
		GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT, buf);
		buf.clear();
		buf.put(0.5f).put(0.5f).put(0.5f).put(1);
		buf.flip();
		GL11.glLight(GL11.GL_LIGHT0, GL11.GL_POSITION, pos);
		GL11.glMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_DIFFUSE, buf);
		buf.clear();
		GL11.glMaterialf(GL11.GL_FRONT_AND_BACK, GL11.GL_SHININESS, 50);
	}

	public void initGLFog() {
		GL11.glEnable(GL11.GL_FOG);
		FloatBuffer fog = BufferUtils.createFloatBuffer(4);
		// Universe 1 uses black fog at density 0.05, others pale blue at 0.025; in GL_EXP mode
		// only the density counts, and the start and end values apply only to linear fog.
		if (Game.getInstance().player.universe == 1) {
			fog.put(0).put(0).put(0).put(1);
			fog.flip();
			GL11.glFogf(GL11.GL_FOG_DENSITY, 0.05f);
		} else {
			fog.put((float) 125 / 255).put((float) 197 / 255).put((float) 217 / 255).put(1);
			fog.flip();
			GL11.glFogf(GL11.GL_FOG_DENSITY, 0.025f);
		}
		GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
		GL11.glFog(GL11.GL_FOG_COLOR, fog);
		GL11.glHint(GL11.GL_FOG_HINT, GL11.GL_DONT_CARE);
		GL11.glFogf(GL11.GL_FOG_START, 15);
		GL11.glFogf(GL11.GL_FOG_END, 35);
	}

	//
	// Actual Helper Functions
	//

	public static int startList() {
		// Allocates one display-list id and opens it in compile mode, so what is drawn until
		// endList is recorded rather than drawn; every startList needs a matching endList.
		int list = GL11.glGenLists(1);
		GL11.glNewList(list, GL11.GL_COMPILE);
		return list;
	}

	/**
	 * Re-records into an existing id, replacing its previous contents; it also needs a matching
	 * endList.
	 */
	public static void restartList(int list) {
		GL11.glNewList(list, GL11.GL_COMPILE);
	}

	public static void endList() {
		GL11.glEndList();
	}

	public static void renderList(int list) {
		GL11.glCallList(list);
	}

	/**
	 * Draws the list twice: first filled and pushed back in depth by polygon offset, then as unlit
	 * black 2-pixel lines that pass the depth test over the fill and show as an outline;
	 * renderOutlineC then restores lighting and fill mode.
	 */
	public static void renderOutlineList(int list) {
		renderOutlineA();
		GL11.glCallList(list);
		renderOutlineB();
		GL11.glCallList(list);
		renderOutlineC();
	}

	public static void renderOutlineA() {
		GL11.glLineWidth(2);
		GL11.glPolygonOffset(1, 1);
		GL11.glEnable(GL11.GL_POLYGON_OFFSET_FILL);
	}

	public static void renderOutlineB() {
		GL11.glDisable(GL11.GL_POLYGON_OFFSET_FILL);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glColor3f(0, 0, 0);
		GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_LINE);
	}

	public static void renderPoint(Vec3 point, int col) {
		renderPoint(point, 2, col);
	}

	public static void renderPoint(Vec3 point, float width, int col) {
		GL11.glPointSize(width);
		GL11.glBegin(GL11.GL_POINTS);
		color3f(col);
		GL11.glVertex3f(point.x, point.y, point.z);
		GL11.glEnd();
	}

	public static void renderOutlineC() {
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
	}

	/**
	 * Culling is turned off for the quadric sphere and back on afterwards, and the push/pop keeps
	 * whatever transform Mesh.translate applies local to this draw; lev sets both slices and
	 * stacks.
	 */
	public static void renderSphere(Vec3 pos, float rad, int lev) {
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glPushMatrix();
		Mesh.translate(pos, new Vec3());
		sphere.draw(rad, lev, lev);
		GL11.glPopMatrix();
		GL11.glEnable(GL11.GL_CULL_FACE);
	}

	/**
	 * Unpacks 0xRRGGBB; e.g. 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502 and blue 0.
	 */
	public static void color3f(int col) {
		GL11.glColor3f(((col >> 16) & 255) / 255f, ((col >> 8) & 255) / 255f, ((col) & 255) / 255f);
	}
}
