/*
 * Runs the engine in a fixed-size desktop window: main builds the frame, init creates the shared
 * Core and adds its canvas, showing the frame starts the GL thread, and closing the window removes
 * the canvas and exits the process. Audio is loaded from the classpath under /res into Java Sound
 * clips, using list indices as handles and returning -1 when any load step fails.
 */
package com.obtalio.connectedworlds;

import com.obtalio.connectedworlds.Engine.Core;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class StartFrame extends Frame implements MediaLoader {

	private static final long serialVersionUID = 1L;

	public static void main(String[] args) {
		StartFrame frame = new StartFrame();
		frame.init();
		frame.start();
	}

	public void init() {
		Core.L("Starting Frame");
		setLayout(new BorderLayout());

		Core.c = new Core(this);
		Core.c.init();

		add(Core.c.display);

		Core.c.initOther();
		setSize(Core.WIDTH, Core.HEIGHT);
		setResizable(false);
		// Showing the frame makes it and its canvas displayable, which fires the canvas's
		// addNotify and starts the GL thread.
		setVisible(true);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				stop();
				destroy();
			}
		});
	}

	public void start() {

	}

	public void stop() {

	}

	public void destroy() {
		// Removing the canvas first runs removeNotify, which stops and joins the GL thread before
		// the process exits.
		remove(Core.c.display);
		System.exit(0);
	}

	ArrayList<Clip> audios = new ArrayList<Clip>();

	@Override
	public int getAudio(String filename) {
		// try-with-resources closes the stream once the clip is opened; a Clip reads all of its
		// audio data into memory when opened.
		try (InputStream audioSrc = getClass().getResourceAsStream("/res/" + filename)) {
			Clip clip = AudioSystem.getClip();
			// Buffering gives getAudioInputStream the mark and reset support it needs to probe the
			// file format.
			InputStream bufferedIn = new BufferedInputStream(audioSrc);
			AudioInputStream audioIn = AudioSystem.getAudioInputStream(bufferedIn);
			clip.open(audioIn);
			audios.add(clip);
			return audios.size() - 1;
		} catch (UnsupportedAudioFileException e) {
			e.printStackTrace();
			return -1;
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} catch (LineUnavailableException e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public void playAudio(int audio) {
		if (audio >= 0 && audio < audios.size()) {
			// Rewinding to frame 0 makes each play start from the beginning of the clip.
			audios.get(audio).setFramePosition(0);
			audios.get(audio).start();
		}
	}

	@Override
	public void stopAudio(int audio) {
		if (audio >= 0 && audio < audios.size()) {
			audios.get(audio).setFramePosition(0);
			audios.get(audio).stop();
		}
	}
	
	@Override
	public Image getImage(String filename) {
		return null;
	}

}
