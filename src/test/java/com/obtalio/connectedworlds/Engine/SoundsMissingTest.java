package com.obtalio.connectedworlds.Engine;

import static org.junit.Assert.*;

import com.obtalio.connectedworlds.StartFrame;

import org.junit.Test;

public class SoundsMissingTest {

	@Test
	public void missingSoundsGiveMinusOneAndTheGameStillRuns() throws Exception {
		StartFrame frame = new StartFrame() {
			@Override
			public int getAudio(String filename) {
				return super.getAudio("missing/" + filename);
			}
		};
		Play.start(frame);
		SoundManager sm = SoundManager.getInstance();
		for (int handle : new int[] { Core.c.music, sm.upWorldSound, sm.downWorldSound, sm.pickupSound, sm.hurtSound }) {
			assertEquals(-1, handle);
		}
		sm.playHurtSound();
		frame.stopAudio(-1);
		Play.key(1, java.awt.event.KeyEvent.VK_SPACE);
		Play.key(1, java.awt.event.KeyEvent.VK_M);
		assertFalse(Game.getInstance().home);
		assertTrue(Core.c.mute);
	}
}
