package unnamed;

/**
 * Class, which help application to show help message on the screen
 *
 */
public class ControllerHelp 
{
	
	/**
	 * Shows the help for the current controller.
	 * 
	 * @param sceneId currently not used
	 */
	public static void showHelp(int sceneId)
	{
		showControllerHelp();
		
	}
	
	/**
	 * Displays the list of controller keys and their actions
	 */
	private static void showControllerHelp()
	{
		DebugScreen dbg = new DebugScreen("Controller Help");
		
		dbg.addEntry("red", "Browse Server Entries");
		dbg.addEntry("blue", "Upload Entry to Server");
		dbg.addEntry("green", "Show help window");
		dbg.addEntry("1", "Preview Current Entry");
		dbg.addEntry("0", "Edit Current Entry");

		
		dbg.showModal();
	}
	
}
