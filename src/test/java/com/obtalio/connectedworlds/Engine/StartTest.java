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
		int trees = 0, creatures = 0;
		for (Entity e : g.entities) {
			if (e instanceof EntityTree) {
				trees++;
			} else if (e.universe == 0 || e.universe == 1) {
				creatures++;
			}
		}
		assertEquals(50, trees);
		assertEquals(2 * (10 + 2 * g.level), creatures);
		SoundManager sm = SoundManager.getInstance();
		for (int handle : new int[] { Core.c.music, sm.upWorldSound, sm.downWorldSound, sm.pickupSound, sm.hurtSound }) {
			assertNotEquals(-1, handle);
		}
		Play.frames(3);
	}
}
