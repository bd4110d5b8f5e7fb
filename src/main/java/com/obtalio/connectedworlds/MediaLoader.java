/*
 * Gives the engine media access through integer audio handles, independent of the launcher.
 */
package com.obtalio.connectedworlds;

import java.awt.Image;

public interface MediaLoader {

	public int getAudio(String filename);
	public void stopAudio(int audio);
	public void playAudio(int audio);
	public Image getImage(String filename);

}
