/*
 * Logs how AWT FlowLayout places components. runLayoutTest builds a 220-wide container with
 * 10-pixel gaps, adds one 200-wide and two 50-wide probes of this bare Component subclass, and
 * logs every bound before and after doLayout.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;

public class FlowLayoutProbe extends Component
{
	private static final long serialVersionUID = 0L;
	
	/**
	 * Logs the bounds of three probe components before and after a flow layout pass.
	 */
	public static void runLayoutTest() {
		Container parent = new Container();
		parent.setBounds(0, 0, 220, 50);
		FlowLayout fl = new FlowLayout();
		
		fl.setHgap(10);
		fl.setVgap(10);
		parent.setLayout(fl);
		Component comps[] = new Component[3];
		comps[0] = new FlowLayoutProbe();
		comps[0].setSize(200, 50);
		parent.add(comps[0]);
		comps[1] = new FlowLayoutProbe();
		comps[1].setSize(50, 50);
		parent.add(comps[1]);
		comps[2] = new FlowLayoutProbe();
		comps[2].setSize(50, 50);
		parent.add(comps[2]);
		
		
		Logger.logAt("connnnnnnnnnn === " + parent.getBounds(), 1000000);
		for(int i=0; i<parent.getComponents().length; i++){
			Logger.logAt("comp " + i + "  === " + parent.getComponents()[i].getBounds(), 1000000);
		}
		// The usable row width is 220 - 2*10 = 200. If preferred sizes follow the set sizes, the
		// 200-wide probe fills row one and the two 50-wide probes share a second row starting at y
		// = 10 + 50 + 10 = 70.
		parent.doLayout();

		Logger.logAt("connnnnnnnnnn === " + parent.getBounds(), 1000000);
		for(int i=0; i<parent.getComponents().length; i++){
			Logger.logAt("comp " + i + "  === " + parent.getComponents()[i].getBounds(), 1000000);
		}
	}
}
