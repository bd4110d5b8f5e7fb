/*
 * Hosts the engine as an applet: init creates the shared Core, builds its canvas and adds it,
 * which starts the GL thread, and destroy removes it so the thread stops. Audio comes from applet
 * clips kept in a list whose index is the handle.
 */
package com.obtalio.connectedworlds;

import com.obtalio.connectedworlds.Engine.Core;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Image;
import java.util.ArrayList;

public class StartApplet extends Applet implements MediaLoader {

	private static final long serialVersionUID = 1L;

	@Override
	public void init() {
		Core.L("Starting Applet");
		setLayout(new BorderLayout());

		// Core's constructor calls back into getAudio here, which works because field initialisers
		// have already run.
		Core.c = new Core(this);
		Core.c.init();

		setSize(Core.WIDTH, Core.HEIGHT);

		Core.c.initOther();

		add(Core.c.display);

		setVisible(true);
	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void destroy() {
		// Removing the canvas runs its removeNotify, which stops and joins the GL thread before
		// the applet is torn down.
		remove(Core.c.display);
		super.destroy();
	}

	ArrayList<AudioClip> audios = new ArrayList<AudioClip>();

	@Override
	public int getAudio(String filename) {
		Core.L(getDocumentBase().toString());
		// The handle is the list index; clips are never removed, so earlier handles stay valid.
		audios.add(this.getAudioClip(this.getDocumentBase(),"res/" + filename));
		return audios.size() - 1;
	}

	@Override
	public void playAudio(int audio) {
		if (audio >= 0 && audio < audios.size()) {
			audios.get(audio).stop();
			audios.get(audio).play();
		}
	}

	@Override
	public void stopAudio(int audio) {
		if (audio >= 0 && audio < audios.size()) {
			audios.get(audio).stop();
		}
	}
	
	@Override
	public Image getImage(String filename) {
		return null;
	}

}
