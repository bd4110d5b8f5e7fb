/*
 * Drives the running game end to end in a real OpenGL window. Play presses keys and runs frames,
 * and the tests check the Game singleton, the player, the HUD lines and pixels read back from the
 * screen. Core and the window open once for the class. Before each test the round is reset to the
 * home screen at level 1, and play then starts the level and keeps only the entities a test names.
 */
package com.obtalio.connectedworlds.Engine;

import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import com.obtalio.connectedworlds.StartFrame;
import com.obtalio.connectedworlds.Vec3;
import com.obtalio.connectedworlds.Entities.*;
import com.obtalio.connectedworlds.Entities.Items.*;
import com.obtalio.connectedworlds.Worlds.World;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class JobsTest {

	/**
	 * Filled by the StartFrame in open and never cleared, so it holds every handle stopped since
	 * the class opened.
	 */
	static List<Integer> stopped = new ArrayList<Integer>();
	Game g;
	EntityPlayer p;

	@BeforeClass
	public static void open() throws Exception {
		// Each handle is recorded and super still runs, so the sound really stops as in the game.
		Play.start(new StartFrame() {
			@Override
			public void stopAudio(int audio) {
				stopped.add(audio);
				super.stopAudio(audio);
			}
		});
	}

	/**
	 * A fresh round on the home screen, as R gives.
	 */
	@Before
	public void home() {
		g = Game.getInstance();
		g.init();
		// The Game singleton outlives each test, and a won round leaves it at level 2, so the
		// level is set again here.
		g.level = 1;
	}

	/**
	 * Starts the level with Space, then leaves only the given entities, with the player standing at
	 * the island's centre and the camera facing +x.
	 */
	void play(Entity... es) {
		// Space is held one frame and released for one, so two frames of the level run before the
		// player is placed.
		Play.key(1, VK_SPACE);
		p = g.player;
		p.pos = at(50, 50);
		p.stop();
		Core.c.camera.rot.y = 90;
		g.entities.clear();
		for (Entity e : es) {
			g.entities.add(e);
		}
	}

	Vec3 at(float x, float z) {
		return new Vec3(x, g.currentWorld.getHeight(x, z), z);
	}

	<T extends Entity> T spawn(T e, float x, float z, int universe) {
		e.pos = at(x, z);
		e.universe = universe;
		// init runs only once pos and universe are set, and the object keeps its own type so
		// fields such as heal.used stay reachable.
		e.init();
		return e;
	}

	/**
	 * An important bad creature far off in the good universe, so that the round is not won.
	 */
	EntityAlive farBad() {
		return spawn(new EntityPandaUnfriendly(), 10, 90, 0);
	}

	@Test
	public void spaceStartsLevelOneWithTheHud() {
		g.level = 3;
		Play.key(1, VK_SPACE);
		assertFalse(g.home);
		assertFalse(g.paused);
		assertEquals(g.guiGame, g.guiCurrent);
		assertEquals(1, g.level);
		List<String> hud = g.getGame();
		assertEquals("Level:1", hud.get(0));
		assertEquals("Universe:Good", hud.get(1));
		assertEquals("Holding:Switcher", hud.get(2));
		assertEquals("Remaining:" + g.getNeededLeft(), hud.get(3));
	}

	@Test
	public void movesRunsJumpsAndStaysOnTheIsland() {
		play(farBad());
		// With the camera facing +x, twenty frames of W move the player along x while z drifts by
		// under a tenth of that distance.
		Play.key(20, VK_W);
		float walked = p.pos.x - 50;
		assertTrue(walked > 0.5f);
		assertEquals(50, p.pos.z, walked / 10);
		Play.frames(60);

		float x = p.pos.x;
		Play.key(20, VK_SHIFT, VK_W);
		assertTrue(p.pos.x - x > walked * 1.5f);
		Play.key(120, VK_SHIFT, VK_W);
		// drained to 0, then one frame of rest
		assertEquals(1, p.runLeft);
		assertFalse(p.canRun());
		Play.frames(60);

		float ground = g.currentWorld.getHeight(p.pos.x, p.pos.z);
		// One frame of Space starts a jump; five frames on the player is over half a unit up, and
		// after 120 more it is back on the ground.
		Play.key(1, VK_SPACE);
		Play.frames(5);
		assertTrue(p.pos.y > ground + 0.5f);
		Play.frames(120);
		assertEquals(g.currentWorld.getHeight(p.pos.x, p.pos.z), p.pos.y, 0.001f);

		p.pos = at(99, 50);
		Play.key(60, VK_W);
		assertTrue(p.pos.x <= World.WIDTH + 0.2f);
	}

	@Test
	public void arrowsTurnAndPitchAndZoomWithinLimits() {
		play(farBad());
		Play.key(10, VK_RIGHT);
		assertEquals(105, Core.c.camera.rot.y, 0.01f);
		Play.key(10, VK_LEFT);
		assertEquals(90, Core.c.camera.rot.y, 0.01f);
		Play.key(30, VK_UP);
		assertEquals(20, Core.c.camera.rot.x, 0.01f);
		Play.key(30, VK_DOWN);
		assertEquals(45, Core.c.camera.rot.x, 0.01f);
		Play.key(30, VK_EQUALS);
		assertEquals(8, Core.c.camera.dist, 0.01f);
		Play.key(30, VK_MINUS);
		assertEquals(10, Core.c.camera.dist, 0.01f);
	}

	@Test
	public void picksUpCyclesAndUsesItems() throws Exception {
		EntityItemHealth heal = spawn(new EntityItemHealth(), 50, 50, 0);
		// The item lies at the player's own spot, so one frame picks it up and takes it out of the
		// entity list.
		play(farBad(), heal);
		Play.frames(1);
		assertFalse(g.entities.contains(heal));
		assertSame(heal, p.currentItem);
		Play.key(1, VK_Q);
		assertEquals("Switcher", p.currentItem.getName());
		Play.key(1, VK_Q);
		assertEquals("None", p.currentItem.getName());
		Play.key(1, VK_Q);
		assertSame(heal, p.currentItem);

		p.health = 20;
		Play.key(1, VK_E);
		Play.frames(1);
		assertEquals(30, p.health);
		assertTrue(heal.used);
		assertNotSame(heal, p.currentItem);

		EntityItemSword sword = spawn(new EntityItemSword(), 50, 50, 0);
		g.entities.add(sword);
		Play.frames(1);
		assertSame(sword, p.currentItem);
		// Two units ahead along +x, where the camera faces; the list is then rebuilt with only it
		// and a far bad creature.
		EntityAlive panda = spawn(new EntityPandaFriendly(), 52, 50, 0);
		g.entities.clear();
		g.entities.add(farBad());
		g.entities.add(panda);
		Thread.sleep(300);
		Play.key(1, VK_E);
		// The sword takes 6 to 8 health from a full-health panda, which starts at 150.
		assertTrue(150 - panda.health >= 6);
		assertTrue(150 - panda.health <= 8);
	}

	@Test
	public void theSwitcherSendsTheCreatureInFrontAndThePlayerToTheOtherUniverse() {
		EntityAlive panda = spawn(new EntityPandaFriendly(), 52, 50, 0);
		play(farBad(), panda);
		Play.frames(1);
		// Green over red above 0.6 means the good island is in view; after the switch it must drop
		// under 0.3.
		assertTrue(greenToRed() > 0.6f);
		Play.key(1, VK_E);
		Play.frames(1);
		assertEquals(1, panda.universe);
		assertEquals(1, p.universe);
		assertEquals("Universe:Evil", g.getGame().get(1));
		assertTrue(greenToRed() < 0.3f);
	}

	/**
	 * Green over red in the ground drawn in front of the camera in the last frame: the good island
	 * is green and yellow, the evil one red.
	 */
	float greenToRed() {
		ByteBuffer b = BufferUtils.createByteBuffer(4);
		// One RGBA pixel at the window's horizontal centre, 40 pixels up from the bottom, since GL
		// counts rows from the bottom.
		GL11.glReadPixels(Core.WIDTH / 2, 40, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, b);
		// Index 1 is green and index 0 red; & 255 reads each byte as 0 to 255 rather than as a
		// signed value.
		return (b.get(1) & 255) / (float) (b.get(0) & 255);
	}

	@Test
	public void creaturesHuntFleeFollowAndDie() throws Exception {
		EntityAlive bad = spawn(new EntityUnfriendly(), 20, 20, 0);
		EntityAlive good = spawn(new EntityPandaFriendly(), 22, 20, 0);
		EntityHuman parent = spawn(new EntityHumanFriendly(), 30, 40, 0);
		EntityHumanFriendlyChild child = spawn(new EntityHumanFriendlyChild(parent), 30, 50, 0);
		play(bad, good, parent, child);
		Thread.sleep(300);
		Play.frames(1);
		// After one frame the bad creature targets the panda two units away, and the panda, hurt
		// and running, aims more than 15 units farther from it than it stands.
		assertEquals(0, Vec3.getDist(bad.target, good.pos), 0.5f);
		assertTrue(good.health < 150);
		assertTrue(good.run);
		assertTrue(Vec3.getDist(good.target, bad.pos) > Vec3.getDist(good.pos, bad.pos) + 15);
		assertSame(parent.pos, child.target);

		float apart = new Vec3(child.pos, parent.pos).getMagXZ();
		Play.frames(10);
		assertTrue(new Vec3(child.pos, parent.pos).getMagXZ() < apart);

		// It dies beside the player, who is not hurt by its particles.
		EntityAlive rat = spawn(new EntityRatUnfriendly(), 51, 50, 0);
		g.entities.add(rat);
		EntityItemSword sword = new EntityItemSword();
		rat.hold(sword);
		// Health below zero removes the rat on the next frame, dropping its sword alive in the
		// rat's universe and making at least 300 particles.
		rat.health = -1;
		Play.frames(1);
		assertFalse(g.entities.contains(rat));
		assertTrue(p.health > 0);
		assertTrue(g.particles.size() >= 300);
		assertTrue(g.entities.contains(sword));
		assertTrue(sword.alive);
		assertEquals(rat.universe, sword.universe);
	}

	@Test
	public void savingEveryoneWinsAndSpaceStartsTheNextLevel() {
		// With only a friendly human in the good universe nothing is left to save, so one frame
		// wins, moves to level 2 and pauses.
		play(spawn(new EntityHumanFriendly(), 20, 20, 0));
		Play.frames(1);
		assertEquals(g.guiWin, g.guiCurrent);
		assertEquals(2, g.level);
		assertTrue(g.paused);
		Play.key(1, VK_SPACE);
		assertEquals(g.guiGame, g.guiCurrent);
		assertFalse(g.paused);
		assertEquals(2, g.level);
		assertEquals(2 * (10 + 2 * 2), g.countEntities(0) + g.countEntities(1));
	}

	@Test
	public void thePlayersOrAGoodCreaturesDeathFailsAndRGoesHome() {
		play(farBad());
		p.health = -1;
		Play.frames(2);
		assertEquals(g.guiFail, g.guiCurrent);
		assertTrue(g.paused);
		Play.key(1, VK_R);
		assertTrue(g.home);
		assertEquals(g.guiHome, g.guiCurrent);
		assertTrue(g.player.alive);
		// Back home the list holds 50 trees plus 2 × (10 + 2 × 1) = 24 creatures, 74 in all.
		assertEquals(50 + 2 * (10 + 2), g.entities.size());

		EntityAlive good = spawn(new EntityHumanFriendly(), 20, 20, 0);
		play(farBad(), good);
		good.health = -1;
		Play.frames(1);
		assertEquals(g.guiFail, g.guiCurrent);
	}

	@Test
	public void pStopsTheWorldUntilPressedAgainAndRGoesHome() {
		EntityAlive bad = farBad();
		play(bad);
		Play.key(1, VK_P);
		assertTrue(g.paused);
		assertEquals(g.guiPause, g.guiCurrent);
		// Ten paused frames must leave the bad creature exactly in place and add no entities;
		// after unpausing, the key press's two frames add some.
		Vec3 pos = bad.pos.clone();
		int count = g.entities.size();
		Play.frames(10);
		assertEquals(0, Vec3.getDist(pos, bad.pos), 0);
		assertEquals(count, g.entities.size());
		Play.key(1, VK_P);
		assertFalse(g.paused);
		assertEquals(g.guiGame, g.guiCurrent);
		assertTrue(g.entities.size() > count);

		Play.key(1, VK_P);
		Play.key(1, VK_R);
		assertTrue(g.home);
		assertEquals(g.guiHome, g.guiCurrent);
	}

	@Test
	public void mStopsTheMusicAndMAgainRestartsIt() {
		Play.key(1, VK_M);
		assertTrue(Core.c.mute);
		assertTrue(stopped.contains(Core.c.music));
		// Zeroed so the next check shows that muted frames do not start the music again, while
		// unmuting does.
		Core.c.musicStarted = 0;
		Play.frames(2);
		assertEquals(0, Core.c.musicStarted);
		Play.key(1, VK_M);
		assertFalse(Core.c.mute);
		assertTrue(Core.c.musicStarted > 0);
	}
}
