/*
 * Checks single game rules against the Game singleton, opened once with a real display so drawing
 * and GL display lists can be tested: spawning, health limits, GL state after drawing, freeing
 * lists on a new round, item holding and reuse waits, the count still needed, and island height
 * and bounds.
 */
package com.obtalio.connectedworlds.Entities;

import static org.junit.Assert.*;

import com.obtalio.connectedworlds.StartFrame;
import com.obtalio.connectedworlds.Vec3;
import com.obtalio.connectedworlds.Engine.Core;
import com.obtalio.connectedworlds.Engine.Game;
import com.obtalio.connectedworlds.Engine.Play;
import com.obtalio.connectedworlds.Entities.Items.EntityItemDagger;
import com.obtalio.connectedworlds.Entities.Items.EntityItemHealth;
import com.obtalio.connectedworlds.Entities.Items.EntityItemSwapper;
import com.obtalio.connectedworlds.Worlds.World;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class RulesTest {

	static Game g;

	@BeforeClass
	public static void open() throws Exception {
		Play.start(new StartFrame());
		g = Game.getInstance();
	}

	@Test
	public void theSpawnerMakesRatsAndUnfriendlyRatsInBothUniverses() {
		// A fixed seed makes the spawner's 60 choices the same on every run, so finding both rat
		// kinds in both universes does not depend on chance.
		Game.rand = new Random(7);
		g.entities.clear();
		for (int i = 0; i < 60; i++) {
			g.entitySpawner();
		}
		for (int universe = 0; universe < 2; universe++) {
			boolean rat = false, unfriendlyRat = false;
			for (Entity e : g.entities) {
				if (e.universe == universe) {
					rat |= e.getClass() == EntityRat.class;
					unfriendlyRat |= e.getClass() == EntityRatUnfriendly.class;
				}
			}
			assertTrue(rat);
			assertTrue(unfriendlyRat);
		}
	}

	@Test
	public void deathAtZeroHealthAndHealingCappedAtMaxHealth() {
		EntityAlive e = new EntityPanda();
		// A panda has 150 health: 149 damage leaves 1 and it lives, and the next point brings it
		// to 0, which kills it.
		e.hurt(149, null);
		e.updateHealth();
		assertTrue(e.alive);
		e.hurt(1, null);
		e.updateHealth();
		assertFalse(e.alive);

		e = new EntityPanda();
		// 150 - 5 + 10 would be 155, so the heal is cut back to 150.
		e.hurt(5, null);
		e.heal(10);
		e.updateHealth();
		assertEquals(150, e.health);
	}

	@Test
	public void aRatAndASphereLeaveTheMatrixStackAndGLAsTheyFoundThem() {
		// Pending errors are drained so that the final check sees only those raised by the rat and
		// the sphere.
		while (GL11.glGetError() != GL11.GL_NO_ERROR) {
		}
		GL11.glPushMatrix();
		int depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);
		EntityRat rat = new EntityRat();
		rat.init();
		rat.render();
		assertEquals(depth, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
		GL11.glPopMatrix();
		Core.renderSphere(new Vec3(50, 1, 50), 1, 8);
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
	}

	@Test
	public void aNewRoundFreesTheListsOfTheOldIslandTreesAndTexts() {
		g.init();
		int before = lists();
		g.init();
		// Only the new round's creatures and the old player's two lists may come on top.
		int added = 2;
		// Each human or bear may add two lists; with ten of them, up to 2 + 20 = 22 new lists are
		// allowed.
		for (Entity e : g.entities) {
			if (e instanceof EntityHuman || e instanceof EntityBear) {
				added += 2;
			}
		}
		assertTrue(lists() <= before + added);
	}

	static int lists() {
		int n = 0;
		// Scans list names 1 through 65535 with glIsList.
		for (int i = 1; i < 1 << 16; i++) {
			if (GL11.glIsList(i)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void holdsOneOfANonRepeatableItemAndWaitsOutEachReuseTime() throws Exception {
		EntityPlayer p = g.player;
		int held = p.items.size();
		// Two daggers add one item and two healths add two, so three in all.
		p.hold(new EntityItemDagger());
		p.hold(new EntityItemDagger());
		p.hold(new EntityItemHealth());
		p.hold(new EntityItemHealth());
		assertEquals(held + 3, p.items.size());

		EntityItemHealth heal = (EntityItemHealth) p.currentItem;
		p.currentItem = new EntityItemSwapper();
		p.useItem();
		assertEquals(1, p.universe);
		Thread.sleep(300);
		// Still in universe 1 after 300 ms, so the Swapper is waiting out its reuse time.
		p.useItem();
		assertEquals(1, p.universe);

		p.currentItem = heal;
		p.health = 10;
		p.useItem();
		assertEquals(20, p.health);
		// Clearing used does not let the heal work again at once; its reuse time still blocks it.
		heal.used = false;
		p.useItem();
		assertEquals(20, p.health);
	}

	@Test
	public void neededLeftCountsImportantCreaturesInTheWrongUniverse() {
		g.entities.clear();
		Entity[] es = { new EntityHumanFriendly(), new EntityUnfriendly(), new EntityHumanFriendly(),
				new EntityUnfriendly(), new EntityUnfriendly(), new EntityRat() };
		int[] universes = { 1, 0, 0, 1, 0, 1 };
		for (int i = 0; i < es.length; i++) {
			es[i].universe = universes[i];
			g.entities.add(es[i]);
		}
		es[4].important = false;
		es[5].important = false;
		// Needed: the friendly human in universe 1 and the unfriendly in universe 0; the
		// unimportant unfriendly and rat are skipped, giving 2.
		assertEquals(2, g.getNeededLeft());
	}

	@Test
	public void theIslandIsFlatOffItsGridAndNoLowerThanHalfBelowOnIt() {
		World w = g.currentWorld;
		assertEquals(0, w.getHeight(-3, 50), 0);
		assertEquals(0, w.getHeight(50, 120), 0);
		float lowest = 10;
		for (int x = 0; x < 100; x++) {
			for (int z = 0; z < 100; z++) {
				lowest = Math.min(lowest, w.getHeight(x, z));
			}
		}
		assertEquals(-0.5f, lowest, 0);

		Entity e = new Entity();
		e.pos.x = -4;
		e.pos.y = -2;
		e.pos.z = 130;
		// inBounds clamps x to 0..WIDTH and z to 0..DEPTH and leaves y alone: -4 gives 0, 130
		// gives DEPTH.
		w.inBounds(e);
		assertEquals(0, e.pos.x, 0);
		assertEquals(-2, e.pos.y, 0);
		assertEquals(World.DEPTH, e.pos.z, 0);
		e.pos.x = 150;
		e.pos.z = -1;
		w.inBounds(e);
		assertEquals(World.WIDTH, e.pos.x, 0);
		assertEquals(0, e.pos.z, 0);
	}
}
