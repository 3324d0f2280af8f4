/*
 * Static helpers for the Swing tests. find walks a component tree, and frame polls the open frames
 * until one that holds a given type is showing. onEdt runs code on the event dispatch thread and
 * waits for it. mouse dispatches a synthetic MouseEvent there, so the listeners run as they would
 * for real input.
 */
package NorriRa;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds the windows and components that the program builds, and sends it events on
 * the event dispatch thread.
 */
public class SwingFinder {

	/**
	 * Searches the root's descendants but not the root itself. A match comes before its own
	 * children, so get(0) is the first match in depth-first order.
	 */
	public static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	/** Waits up to 10 s for a shown frame that is, or whose content pane is or holds, the type. */
	public static JFrame frame(Class<?> type) throws InterruptedException {
		// 100 tries of 100 ms each.
		for (int i = 0; i < 100; i++) {
			for (Frame f : Frame.getFrames()) {
				// A frame built on another thread may not show its root pane to this one yet.
				if (!f.isShowing() || !(f instanceof JFrame) || ((JFrame) f).getRootPane() == null)
					continue;
				Container pane = ((JFrame) f).getContentPane();
				if (type.isInstance(f) || type.isInstance(pane) || !find(pane, type).isEmpty())
					return (JFrame) f;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no frame of " + type);
	}

	/**
	 * Call before the test class opens a window. MouseEvent's class set-up takes the X toolkit's
	 * lock, and the toolkit thread waits for that set-up when the pointer crosses a new window.
	 */
	public static void mouseEventsFirst() throws ClassNotFoundException {
		// Loading the class runs its static set-up now, on this thread, before any window exists.
		Class.forName(MouseEvent.class.getName());
	}

	public static void onEdt(Runnable r) throws Exception {
		// Exceptions thrown by r come back wrapped by invokeAndWait.
		SwingUtilities.invokeAndWait(r);
	}

	public static void mouse(final Component c, final int id, final int x, final int y, final int button)
			throws Exception {
		onEdt(new Runnable() {
			public void run() {
				// Click count 1 and no modifiers; button sets the button the event reports.
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, button));
			}
		});
	}
}
