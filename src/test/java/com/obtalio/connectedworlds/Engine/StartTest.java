/*
 * Starts the game through a plain StartFrame and checks its first state: home screen, paused, 50
 * trees, 2 × (10 + 2 × level) creatures, 24 at level 1, and loaded sounds, then runs three frames.
 */
package com.obtalio.connectedworlds.Engine;

import static org.junit.Assert.*;

import com.obtalio.connectedworlds.StartFrame;
import com.obtalio.connectedworlds.Entities.Entity;
import com.obtalio.connectedworlds.Entities.EntityTree;

import org.junit.Test;

public class StartTest {

	@Test
	public void startsOnTheHomeScreenWithTheRoundSpawnedAndSoundsLoaded() throws Exception {
		Play.start(new StartFrame());
		Game g = Game.getInstance();
		assertTrue(g.home);
		assertTrue(g.paused);
		assertEquals(g.guiHome, g.guiCurrent);
		int trees = 0;
		for (Entity e : g.entities) {
			if (e instanceof EntityTree) {
				trees++;
			}
		}
		assertEquals(50, trees);
		assertEquals(2 * (10 + 2 * g.level), g.countEntities(0) + g.countEntities(1));
		for (int handle : Play.soundHandles()) {
			assertNotEquals(-1, handle);
		}
		Play.frames(3);
	}
}
