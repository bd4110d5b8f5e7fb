/*
 * Hosts StartApplet in an AWT frame with proxy-built AppletStub and AppletContext, as a browser
 * would. It waits until the applet has asked for all five sounds under res/ and reached the home
 * screen, checks that each handle is real, then stops and destroys it and checks that its
 * component and the Display are gone.
 */
package com.obtalio.connectedworlds.Engine;

import static org.junit.Assert.*;

import com.obtalio.connectedworlds.StartApplet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.lwjgl.opengl.Display;

public class StartAppletTest {

	@Test
	public void runsInAHostAndStopsWhenDestroyed() throws Exception {
		// Serves as both document and code base, so each sound URL resolves to
		// target/classes/res/.
		URL base = new File("target/classes").toURI().toURL();
		List<URL> asked = new ArrayList<URL>();
		// The browser's part: the page's folder and its sounds.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AppletContext.class }, (proxy, method, args) -> {
					// Each requested URL is recorded before a real clip is returned; every other
					// context method gives null.
					if (method.getName().equals("getAudioClip")) {
						asked.add((URL) args[0]);
						return Applet.newAudioClip((URL) args[0]);
					}
					return null;
				});
		AppletStub stub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { AppletStub.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getDocumentBase":
					case "getCodeBase":
						return base;
					case "getAppletContext":
						return context;
					case "isActive":
						return true;
					}
					return null;
				});
		StartApplet applet = new StartApplet();
		applet.setStub(stub);
		Frame frame = new Frame();
		frame.setSize(Core.WIDTH, Core.HEIGHT);
		frame.add(applet);
		frame.setVisible(true);
		applet.init();
		applet.start();

		// One 20-second deadline covers both waits; polling is needed because the game comes up
		// after start returns.
		long end = System.currentTimeMillis() + 20000;
		while (asked.size() < 5 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		Game g = Game.getInstance();
		while (!(g.home && g.guiCurrent == g.guiHome) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(g.home);
		assertEquals(g.guiHome, g.guiCurrent);
		for (String name : new String[] { "music", "downworld", "upworld", "pickup", "hurt" }) {
			assertTrue(asked.contains(new URL(base, "res/" + name + ".au")));
		}
		for (int handle : Play.soundHandles()) {
			assertNotEquals(-1, handle);
		}

		applet.stop();
		applet.destroy();
		// destroy must remove the game's component and close the Display.
		assertEquals(0, applet.getComponentCount());
		assertFalse(Display.isCreated());
		frame.dispose();
	}
}
