// Stands in for the browser's Java plug-in: shows StartApplet in a window and serves its document base and sounds.

import com.obtalio.connectedworlds.StartApplet;
import com.obtalio.connectedworlds.Engine.Core;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Usage: AppletHost [folder that holds res/, target/classes by default]
 */
public class AppletHost {

	public static void main(String[] args) throws Exception {
		URL base = new File(args.length > 0 ? args[0] : "target/classes").toURI().toURL();
		StartApplet applet = new StartApplet();
		AppletContext context = new AppletContext() {
			public AudioClip getAudioClip(URL url) {
				return Applet.newAudioClip(url);
			}

			// Always null here, where a browser's context gives an Image for the URL.
			public Image getImage(URL url) {
				return null;
			}

			public Applet getApplet(String name) {
				return null;
			}

			// Null here rather than an enumeration of the page's applets, as a browser gives.
			public Enumeration<Applet> getApplets() {
				return null;
			}

			public void showDocument(URL url) {
			}

			public void showDocument(URL url, String target) {
			}

			public void showStatus(String status) {
			}

			public void setStream(String key, InputStream stream) {
			}

			public InputStream getStream(String key) {
				return null;
			}

			public Iterator<String> getStreamKeys() {
				return null;
			}
		};
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return base;
			}

			public URL getCodeBase() {
				return base;
			}

			public String getParameter(String name) {
				return null;
			}

			public AppletContext getAppletContext() {
				return context;
			}

			public void appletResize(int width, int height) {
			}
		});
		Frame frame = new Frame(Core.NAME);
		frame.setSize(Core.WIDTH, Core.HEIGHT);
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		frame.setVisible(true);
		applet.init();
		applet.start();
	}
}
