/*
 * Checks that when every sound fails to load each audio handle is -1, and playing, stopping,
 * starting a level and muting still work.
 */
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
				// Prefixing missing/ sends every load to a path with no file.
				return super.getAudio("missing/" + filename);
			}
		};
		Play.start(frame);
		for (int handle : Play.soundHandles()) {
			assertEquals(-1, handle);
		}
		SoundManager.getInstance().playHurtSound();
		frame.stopAudio(-1);
		Play.key(1, java.awt.event.KeyEvent.VK_SPACE);
		Play.key(1, java.awt.event.KeyEvent.VK_M);
		assertFalse(Game.getInstance().home);
		assertTrue(Core.c.mute);
	}
}
