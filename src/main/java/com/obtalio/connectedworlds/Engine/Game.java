package com.obtalio.connectedworlds.Engine;

import com.obtalio.connectedworlds.Entities.Entity;
import com.obtalio.connectedworlds.Entities.EntityAlive;
import com.obtalio.connectedworlds.Entities.EntityBearFriendly;
import com.obtalio.connectedworlds.Entities.EntityBearUnfriendly;
import com.obtalio.connectedworlds.Entities.EntityHuman;
import com.obtalio.connectedworlds.Entities.EntityHumanFriendly;
import com.obtalio.connectedworlds.Entities.EntityHumanFriendlyChild;
import com.obtalio.connectedworlds.Entities.EntityPandaFriendly;
import com.obtalio.connectedworlds.Entities.EntityPandaUnfriendly;
import com.obtalio.connectedworlds.Entities.EntityParticle;
import com.obtalio.connectedworlds.Entities.EntityPlayer;
import com.obtalio.connectedworlds.Entities.EntityRat;
import com.obtalio.connectedworlds.Entities.EntityRatUnfriendly;
import com.obtalio.connectedworlds.Entities.EntityTree;
import com.obtalio.connectedworlds.Entities.EntityUnfriendly;
import com.obtalio.connectedworlds.Entities.EntityUnfriendlyChild;
import com.obtalio.connectedworlds.Entities.Items.EntityItem;
import com.obtalio.connectedworlds.Entities.Items.EntityItemDagger;
import com.obtalio.connectedworlds.Entities.Items.EntityItemHealth;
import com.obtalio.connectedworlds.Entities.Items.EntityItemRegenerate;
import com.obtalio.connectedworlds.Entities.Items.EntityItemSabre;
import com.obtalio.connectedworlds.Entities.Items.EntityItemSword;
import com.obtalio.connectedworlds.Meshes.Cube;
import com.obtalio.connectedworlds.Meshes.Mesh;
import com.obtalio.connectedworlds.Vec3;
import com.obtalio.connectedworlds.Worlds.Island;
import com.obtalio.connectedworlds.Worlds.World;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.opengl.GL11;

/**
 * Single shared game state; the instance is assigned before init() runs, so a getInstance() call
 * made during init returns this same object instead of building a second one.
 */
public class Game {

	private static Game gameInstance;

	public static Game getInstance() {
		if (gameInstance == null) {
			gameInstance = new Game();
			gameInstance.init();
		}
		return gameInstance;
	}

	// main game variables
	public EntityPlayer player;
	public ArrayList<Entity> entities = new ArrayList<Entity>();
	public World currentWorld;
	public static Random rand = new Random();
	public ArrayList<EntityParticle> particles = new ArrayList<EntityParticle>();
	public boolean paused = false;
	public boolean home = false;
	public boolean rettomenu = false;
	public float cycle = 0;
	public int runLeft = 120;
	public int level = 1;
	public boolean carryon = false;

	public void init() {

		// Loads the sounds before any entity exists.
		SoundManager.getInstance();
		// The world must be initialised before the trees below, which read their height from it.
		currentWorld = new Island();
		currentWorld.init(); // make world
		player = new EntityPlayer();
		player.init(); // make player
		// set player position
		double deg = rand.nextDouble() * Math.PI * 2;
		// Places the player on a circle of radius 40 around (50, 50), so x and z stay within
		// 10..90; for example, deg = 0 gives x = 50, z = 90.
		player.pos.x = 40 * (float) Math.sin(deg) + 50;
		player.pos.z = 40 * (float) Math.cos(deg) + 50;
		player.pos.y = 10;
		// Clearing here lets init() rebuild a fresh round on the same instance, while level is
		// kept and so raises the spawn count. The old trees' lists are freed first.
		for (Entity e : entities) {
			if (e instanceof EntityTree) {
				e.die();
			}
		}
		entities.clear();
		particles.clear();
		carryon = false;
		// The gui list ids stay -1 until this runs, so it must come before guiCurrent is set.
		initGuis();
		// start in home gui and paused
		home = true;
		paused = true;
		guiCurrent = guiHome;
		// make trees
		for (int i = 0; i < 50; i++) {
			Entity e = new EntityTree();
			// Universe -1 makes trees visible and rendered in both universes.
			e.universe = -1;
			// Tree coordinates are truncated to whole numbers in 25..74.
			e.pos.x = (int) (rand.nextFloat() * 50 + 25);
			e.pos.z = (int) (rand.nextFloat() * 50 + 25);
			e.pos.y = currentWorld.getHeight(e.pos.x, e.pos.z);
			e.init();
			entities.add(e);
		}
		// spawn entities on both universes depending on level
		for (int i = 0; i < 10 + (level * 2); i++) {
			entitySpawner();
		}
	}

	// display list ids of the guis stored in opengl
	int guiCurrent = -1;
	int guiHome = -1;
	int guiGame = -1;
	int guiPause = -1;
	int guiFail = -1;
	int guiWin = -1;

	public void initGuis() {
		GL11.glDeleteLists(guiHome, 1);
		guiHome = Core.startList();
		renderText(getHome());
		Core.endList();

		GL11.glDeleteLists(guiPause, 1);
		guiPause = Core.startList();
		renderText(getPause());
		Core.endList();

		updateGameGui();
	}

	public void updateGameGui() {
		GL11.glDeleteLists(guiGame, 1);
		guiGame = Core.startList();
		renderText(getGame());
		Core.endList();
	}

	public void updateFailGui() {
		GL11.glDeleteLists(guiFail, 1);
		guiFail = Core.startList();
		renderText(getFail());
		Core.endList();
	}

	public void updateWinGui() {
		GL11.glDeleteLists(guiWin, 1);
		guiWin = Core.startList();
		renderText(getWin());
		Core.endList();
	}

	int neededLeft = -1;
	int curUni = -1;
	String itemName = "";

	/**
	 * Does nothing while paused; win() and loose() set paused, so play stops from the next call.
	 */
	public void update() {
		if (paused) {
			return;
		}
		// if player is dead then end game
		if (!player.alive) {
			loose();
		}
		player.update();
		for (Entity e : entities) {
			e.update();
		}
		for (EntityParticle p : particles) {
			p.update();
		}

		int q = getNeededLeft();

		// update guis if needed
		if (neededLeft != q || curUni != player.universe
				|| !itemName.equals(player.currentItem.getName())) {
			neededLeft = q;
			curUni = player.universe;
			itemName = player.currentItem.getName();
			// Re-records into the existing guiGame id rather than taking a new one.
			Core.restartList(guiGame);
			renderText(getGame());
			Core.endList();
		}
		// if we have saved all the good win game
		if (neededLeft == 0) {
			win();
		}
		// spawn items
		itemSpawner();
		// update world
		currentWorld.update();

	}

	/*
	 * * returns the number of entities in this universe, excluding items and trees
	 */
	public int countEntities(int uni) {
		int i = 0;
		for (Entity e : entities) {
			if (e.universe == uni && !(e instanceof EntityItem)
					&& !(e instanceof EntityTree)) {
				i++;
			}
		}
		return i;
	}

	/*
	 * * called at win game
	 */
	public void win() {
		// The win text is built before level++, so it names the level just completed.
		updateWinGui();
		paused = true;
		rettomenu = false;
		home = false;
		carryon = true;
		guiCurrent = guiWin;
		player.pos.y = 10;
		player.alive = false;
		level++;
	}

	/*
	 * * called at lose game
	 */
	public void loose() {
		// The fail text uses neededLeft and level as they stand at this moment.
		updateFailGui();
		paused = true;
		rettomenu = false;
		guiCurrent = guiFail;
		player.pos.y = 10;
		player.alive = false;
	}

	/*
	 * * gets a random entity of the given class type
	 */
	public Entity getRandEntityOfType(Class type) {
		ArrayList<Entity> ls = new ArrayList<Entity>();
		for (Entity e : entities) {
			// Matches the exact class only, so subclasses are never picked. Returns null when no
			// such entity exists yet.
			if (e.getClass().equals(type)) {
				ls.add(e);
			}
		}
		if (ls.size() == 0) {
			return null;
		}
		return ls.get(rand.nextInt(ls.size()));
	}

	/*
	 * * spawns items in the game
	 */
	public void itemSpawner() {
		// get a variate in possible item types
		int i = rand.nextInt(18);
		int cou = 0;
		// count number of items in game
		for (Entity e : entities) {
			if (e instanceof EntityItem) {
				cou++;
			}
		}
		// At most one item is added per update, and none once 20 items exist across both
		// universes.
		if (cou < 20) {
			// select correct item type based on random
			EntityItem ent = null;
			if (i < 2) {
				ent = new EntityItemDagger();
			} else if (i < 12) {
				ent = new EntityItemHealth();
			} else if (i < 16) {
				ent = new EntityItemRegenerate();
			} else if (i < 17) {
				ent = new EntityItemSabre();
			} else if (i < 18) {
				ent = new EntityItemSword();
			}
			// initilize and add to entities;
			ent.pos.x = rand.nextFloat() * World.WIDTH;
			ent.pos.z = rand.nextFloat() * World.DEPTH;
			ent.pos.y = 0;
			ent.universe = rand.nextInt(2);
			ent.init();
			entities.add(ent);
		}
	}

	/*
	 * * spawns entities in the game
	 */
	public void entitySpawner() {
		// do for both good and evil universes
		for (int un = 0; un < 2; un++) {
			// select which type of entity to spawn
			int i = rand.nextInt(1020);
			EntityAlive ent = null;
			if (i < 100) {
				ent = new EntityHumanFriendly();
			} else if (i < 250) {
				ent = new EntityRat();
			} else if (i < 350) {
				ent = new EntityUnfriendly();
			} else if (i < 400) {
				// make friendly human child
				ent = new EntityHumanFriendlyChild(
						(EntityHuman) getRandEntityOfType(EntityHumanFriendly.class));
			} else if (i < 450) {
				// make unfriendly human child
				ent = new EntityUnfriendlyChild(
						(EntityHuman) getRandEntityOfType(EntityUnfriendly.class));
			} else if (i < 520) {
				ent = new EntityBearFriendly();
			} else if (i < 555) {
				ent = new EntityBearFriendly();
				ent.scale = 0.5f;
			} else if (i < 625) {
				ent = new EntityBearUnfriendly();
			} else if (i < 660) {
				ent = new EntityBearUnfriendly();
				ent.scale = 0.5f;
			} else if (i < 730) {
				ent = new EntityPandaFriendly();
			} else if (i < 800) {
				ent = new EntityPandaUnfriendly();
			} else if (i < 835) {
				ent = new EntityPandaFriendly();
				ent.scale = 0.5f;
			} else if (i < 870) {
				ent = new EntityPandaUnfriendly();
				ent.scale = 0.5f;
			} else if (i < 1020) {
				ent = new EntityRatUnfriendly();
			}
			// set initial variables for entity
			ent.pos.x = rand.nextFloat() * World.WIDTH;
			ent.pos.z = rand.nextFloat() * World.DEPTH;
			ent.pos.y = 0;
			ent.universe = un;
			ent.init();
			entities.add(ent);
		}
	}

	/*
	 * * gets the number of entities left to be saved/killed
	 */
	public int getNeededLeft() {
		int i = 0;
		for (Entity e : entities) {
			if (e.important) {
				// Counts important entities in the wrong universe: good ones in universe 1, which
				// the HUD calls "Evil", and bad ones in universe 0. Zero wins the level.
				if (e.universe == 1 && e.good) {
					i++;
				}
				if (e.universe == 0 && !e.good) {
					i++;
				}
			}
		}
		return i;
	}

	/*
	 * * renders the game
	 */
	public void render() {
		if (!paused) {
			// Advances once every 10 ms and wraps at 360, so a full cycle takes 3.6 seconds. It
			// stays frozen while paused.
			cycle = System.currentTimeMillis() / 10 % 360;
		}
		// if home gui or player dead rotate camera
		if (home || !player.alive) {
			// Spins the camera by 0.3 each frame as a backdrop for the menu and end screens.
			Core.c.camera.rot.y += 0.3f;
		}
		if (!home && player.alive) {// draw hud
			GL11.glPushMatrix();

			// set orientation
			Mesh.translate(player.pos, new Vec3(
					-Core.c.camera.rot.x * 0,
					-Core.c.camera.rot.y,
					-Core.c.camera.rot.z * 0));

			// translate to position on screen and rotate to face player
			Mesh.translate(new Vec3(3.5f * Core.c.camera.dist / 7f, 4.5f
					* Core.c.camera.dist / 7f, 0.01f), new Vec3(
					-Core.c.camera.rot.x - 20, -10, Core.c.camera.rot.y));

			// render background
			Cube.render(new Vec3(0, 0, -0.15f), new Vec3(2, 2, .3f), 0xFFFFFF);

			// Lighting is off so the map points keep their flat colours. It is turned back on
			// before the matrix is popped.
			GL11.glDisable(GL11.GL_LIGHTING);

			// render player position
			Core.renderPoint(
					new Vec3(player.pos.x / 50 - 1, -player.pos.z / 50 + 1,
							0.06f), 7.0f, 0xFF);

			// render each entities position
			for (Entity e : entities) {
				if (e instanceof EntityAlive && !(e instanceof EntityItem)
						&& (e.universe == player.universe || e.universe == -1)) {
					int col = 0xFF0000;
					EntityAlive ea = (EntityAlive) e;
					if (ea.good) {
						col = 0x00FF00;
					}

					Core.renderPoint(
							new Vec3(e.pos.x / 50 - 1, -e.pos.z / 50 + 1, 0.04f),
							4.0f, col);
				}
			}
			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glPopMatrix();
		}

		GL11.glPushMatrix();

		// set orientation
		Mesh.translate(player.pos,
				new Vec3(-Core.c.camera.rot.x * 0, -Core.c.camera.rot.y,
						-Core.c.camera.rot.z * 0));

		// translate to position on screen and rotate to face player
		Mesh.translate(new Vec3(-3.5f * Core.c.camera.dist / 7f, 4.5f
				* Core.c.camera.dist / 7f, 0.01f),
				new Vec3(-Core.c.camera.rot.x, 0, Core.c.camera.rot.y * 0));

		//render text
		Core.renderList(guiCurrent);

		GL11.glPopMatrix();

		// render the player if not home and alive
		if (player.alive && !home) {
			player.render();
		}

		// render entities and remove dead
		ArrayList<Entity> deadEntities = new ArrayList<Entity>();

		for (Entity e : entities) {
			// Only entities visible in the player's universe are checked for death. Dead ones
			// elsewhere remain in the list until the player switches.
			if (e.universe == -1 || player.universe == e.universe) {
				if (e.alive) {
					e.render();
				} else {
					deadEntities.add(e);
				}
			}
		}

		// kill all the dead entities
		for (Entity p : deadEntities) {
			// Losing any important good entity ends the game.
			if (p.important && p.good) {
				loose();
			}
			p.die();
			entities.remove(p);
		}

		// render particles and remove dead
		ArrayList<EntityParticle> deadParticles = new ArrayList<EntityParticle>();

		for (EntityParticle p : particles) {
			if (p.alive) {
				p.render();
			} else {
				deadParticles.add(p);
			}
		}
		// remove dead particles
		for (EntityParticle p : deadParticles) {
			particles.remove(p);
		}

		// render world after everything else
		currentWorld.render();

	}

	// functions to get lines of text for guis

	public ArrayList<String> getHome() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("Parallel Island");
		ls.add("");
		ls.addAll(getHelp());
		ls.add("");
		ls.addAll(getControls());
		ls.add("");
		ls.add("Press Space To Start");
		ls.add("");
		ls.addAll(getCopyright());
		return ls;
	}

	public ArrayList<String> getGame() {
		ArrayList<String> ls = new ArrayList<String>();
		String un = "Good";
		if (curUni == 1) {
			un = "Evil";
		}
		ls.add("Level:" + level);
		ls.add("Universe:" + un);
		ls.add("Holding:" + itemName);
		ls.add("Remaining:" + neededLeft);
		return ls;
	}

	public ArrayList<String> getPause() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("PAUSED");
		ls.add("Press P to un-pause");
		ls.add("Press R to exit to menu");
		ls.add("");
		ls.addAll(getControls());
		return ls;
	}

	public ArrayList<String> getFail() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("FAILED");
		ls.add("You failed too keep");
		ls.add("the good alive!");
		ls.add("");
		ls.add("You had " + neededLeft + " left");
		ls.add("to swap.");
		ls.add("");
		ls.add("You reached level " + level + ".");
		ls.add("");
		ls.add("Press R to go");
		ls.add("to the main menu.");
		return ls;
	}

	public ArrayList<String> getWin() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("SUCCESS");
		ls.add("Congrats, you completed");
		ls.add("level " + level + ".");
		ls.add("");
		ls.add("Press space to go");
		ls.add("to carry on.");
		return ls;
	}

	public ArrayList<String> getHelp() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("2 Parralel Universes");
		ls.add("have collided.");
		ls.add("The evil universe is now");
		ls.add("mixed with the good.");

		ls.add("Use the switcher item");
		ls.add("to switch everyone back.");
		ls.add("Dont let the good die!");
		return ls;
	}

	public ArrayList<String> getControls() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("Controls");
		ls.add("WASD      :Move");
		ls.add("E/L-Click :Use Item");
		ls.add("Q/R-Click :Change Item");
		ls.add("Shift     :Sprint");
		ls.add("Arrows    :Camera");
		ls.add("P         :Pause");
		ls.add("M         :Toggle Mute");
		return ls;
	}

	public ArrayList<String> getCopyright() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("Copyright (c)");
		ls.add("Jordan Vale 2014");
		ls.add("www.jordanvale.example");
		return ls;
	}

	/*
	 * * draws text lines into a 2d image and renders each pixel as a point in the world
	 */
	public void renderText(ArrayList<String> lines) {
		GL11.glPushMatrix();
		GL11.glDisable(GL11.GL_LIGHTING);
		// The image is 400 px wide with a 20 px band per line plus one spare band. drawString
		// takes a baseline, so line i sits at y = i*20 and the spare band holds the last line's
		// descenders.
		BufferedImage img = new BufferedImage(400, 20 * (lines.size() + 1),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setFont(new Font("Lucida Console", Font.BOLD, 20));
		int i = 1;
		for (String s : lines) {
			g.drawString(s, 0, i * 20);
			i++;
		}
		for (int x = 0; x < img.getWidth(); x++) {
			for (int y = 0; y < img.getHeight(); y++) {
				// Pixels left at 0 (fully transparent) are skipped. Every other pixel becomes a
				// point at 70 px per unit, so the 400 px width spans about 5.7 units starting at x
				// = -1.
				if (img.getRGB(x, y) != 0) {
					Core.renderPoint(
							new Vec3(x / 70f - 1, -y / 70f + 1, 0.06f), 1.3f,
							img.getRGB(x, y));
				}
			}
		}

		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
	}

	public void particleExplosion(Vec3 pos, int col, float speed) {
		// Emits 300 particles. Each direction is normalised and then scaled, so every particle
		// moves at speed/50 regardless of the random vector's length.
		for (int i = 0; i < 300; i++) {
			Vec3 v1 = new Vec3(rand.nextFloat() - 0.5f, rand.nextFloat() - 0.5f,
					rand.nextFloat() - 0.5f);
			v1.normalize();
			v1.scale(speed / 50);
			EntityParticle part = new EntityParticle(pos, v1, 1000, col);
			part.init();
			particles.add(part);
		}
	}
}
