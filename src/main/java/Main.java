/**
 * Entry point: builds a mainFrame, makes it visible and returns.
 */
public class Main {
	public static void main(String[] args) throws Exception {
		mainFrame frame=new mainFrame();
		frame.setVisible(true);
	}
}
