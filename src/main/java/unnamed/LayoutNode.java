/*
 * A rectangle that also records its parent node and a list of child nodes, so nodes can form a
 * layout tree.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.LinkedList;

public class LayoutNode extends Rectangle{
 
private static final long serialVersionUID = 1L;
public LayoutNode parent;
 public LinkedList children = new LinkedList();
	public LayoutNode(int x, int y, int w, int h, LayoutNode par){
		super(x,y,w,h);
		parent = par;
	}
	public void setParent( LayoutNode par){
		parent = par;
	}
}
