/*
 * Groups scene objects so they act as one: moves, setters and text, rotation, flag and value calls
 * are forwarded to the children. The group's position and size come from the union of the
 * children's bounds. children is kept in ItemComparator order, while childIds holds ids, which
 * toString writes out and setChildren later uses to pick matching objects from a full list.
 * Interface calls cast each child, so children must implement the interface being forwarded or a
 * ClassCastException is thrown.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class ObjectGroup
    extends SceneObject
    implements Flagged, TextInput, Rotatable, ValueCallback {

  /**
   * Member objects in ItemComparator order, rebuilt on each insert; painting, forwarding and the
   * id getters read from it.
   */
  private List           children = new ArrayList();
  /**
   * Integer ids of members; after parsing, it can hold ids whose objects are not in children until
   * setChildren resolves them.
   */
  private ArrayList      childIds = new ArrayList();
  private String         groupName = null;
  private boolean        skipNextMove = false;
  private boolean        focusable2;
  private boolean        hoverable;

  public ObjectGroup() {
    super();
    this.visible2 = false;
    this.bounds = null;
    this.paintBounds = new Rectangle();
  }

  /**
   * Reads each remaining token as a child id until the _X_ marker and takes the next token as the
   * name. Without the marker the name is group plus the id, e.g. group7 for id 7; children is
   * empty here, so getId falls back to the parent's id.
   */
  public ObjectGroup(String data) {
    super(data);
    this.visible2 = false;
    this.paintBounds = new Rectangle();
    boolean found = false;
    while (this.tokenizer.hasMoreTokens()) {
      String temp = this.tokenizer.nextToken();
      if (temp.equals("_X_")) {
        found = true;
        break;
      }
      this.childIds.add(new Integer(Integer.parseInt(temp)));
    }
    if (found) {
      this.groupName = this.tokenizer.nextToken();
    }
    else {
      StringBuffer temp = new StringBuffer(5);
      temp.append("group");
      temp.append(getId());
      this.groupName = temp.toString();
    }
  }

  /**
   * Starts from all bits set and ANDs in each child's flags, keeping only the flags every child
   * shares, then clears 0x20. Children 0x25 and 0x27 give 0x25, then 0x05; with no children the
   * result is ~0 with 0x20 cleared.
   */
  public int getTypeFlags() {
    int flag = ~0;
    for (int i = 0; i < this.children.size(); i++ ) {
      SceneObject temp = (SceneObject) this.children.get(i);
      flag &= temp.getTypeFlags();
    }
    if ((flag & 0x20) > 0) {
      flag ^= 0x20;
    }
    return flag;
  }

  public String getType() { return "GROUP"; }

  public int hashCode() { return super.hashCode(); }

  /**
   * Paints children in list order and unions the rectangles they return, then copies the union
   * into position, size and paintBounds.
   */
  public Rectangle paint(Graphics2D g2d) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      if (i == 0) {
        this.bounds = temp.paint(g2d);
      }
      else {
        this.bounds = this.bounds.union(temp.paint(g2d));
      }
    }
    this.posX = this.bounds.x;
    this.posY = this.bounds.y;
    this.width = this.bounds.width;
    this.height = this.bounds.height;
    if (this.paintBounds == null) {
      getPaintBounds();
    }
    else {
      this.paintBounds.setBounds(this.bounds);
    }
    return this.bounds;
  }

  public void addChild(SceneObject child) {
    if(this.children.contains(child)) {
      return;
    }
    this.childIds.add(new Integer(child.getId()));
    insertSorted(child);
    refreshBounds();
  }

  /**
   * Re-sorts the whole list through a TreeSet on each insert, so children that ItemComparator
   * reports as equal collapse into one entry.
   */
  private void insertSorted(SceneObject child) {
    TreeSet sorted = new TreeSet(new ItemComparator());	
    sorted.addAll(this.children);
    sorted.add(child);
    this.children.clear();
    this.children.addAll(sorted);		
  }

  public List getChildren() {
    return this.children;
  }

  /**
   * Scans by getIdValue rather than list position; ties keep the earlier child, and an empty group
   * returns null. getHighestChild is the same scan reversed.
   */
  public SceneObject getLowestChild() {
    SceneObject out = null;
    if (this.children.size() > 0) {
      out = (SceneObject) this.children.get(0);
      for (int i = 1; i < this.children.size(); i++) {
        SceneObject temp = (SceneObject) this.children.get(i);
        if (temp.getIdValue() < out.getIdValue()) {
          out = temp;
        }
      }
    }
    return out;
  }

  public SceneObject getHighestChild() {
    SceneObject out = null;
    if (this.children.size() > 0) {
      out = (SceneObject) this.children.get(0);
      for (int i = 1; i < this.children.size(); i++) {
        SceneObject temp = (SceneObject) this.children.get(i);
        if (temp.getIdValue() > out.getIdValue()) {
          out = temp;
        }
      }
    }
    return out;
  }

  /**
   * childIds.remove receives an Integer object, so it removes by value, not by index. Bounds are
   * left as they were.
   */
  public void removeChild(SceneObject child) {
    if(!this.children.contains(child)) {
      return;
    }
    this.childIds.remove(new Integer(child.getId()));
    this.children.remove(child);
  }

  /**
   * Clears children and keeps only objects from the given list whose id is already in childIds;
   * childIds itself is not changed.
   */
  public void setChildren(List children) {
    this.children.clear();
    Iterator iterator = children.iterator();
    while(iterator.hasNext()) {
      SceneObject current = (SceneObject) iterator.next();
      Integer id = new Integer(current.getId());
      if (this.childIds.contains(id)) {
        insertSorted(current);
      }
    }
    refreshBounds();
  }

  public boolean containsChild(SceneObject child) {
    return this.childIds.contains(new Integer(child.getId()));
  }

  /**
   * The first translate2 after a successful resize only clears skipNextMove and moves neither the
   * group nor its children.
   */
  public void translate2(int x, int y) {
    if (this.skipNextMove) {
      this.skipNextMove = false;
      return;
    }
    super.translate2(x,y);
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      temp.translate2(x,y);
    }
  }

  public void setChildrenZ(boolean ghost) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      temp.setVisible2(ghost);
    }
  }

  /**
   * The setChildren helpers call differently named child methods: Hidden calls setSelected, Left
   * calls setAlpha, and Top calls addAlpha.
   */
  public void setChildrenHidden(boolean hidden) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      temp.setSelected(hidden);
    }
  }

  public void setChildrenVisible(boolean visible) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      temp.setVisible(visible);
    }
  }

  public void setChildrenLeft(int left) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      temp.setAlpha(left);
    }
  }

  public void setChildrenTop(int top) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      temp.addAlpha(top);
    }
  }

  public void setChildrenColor(Color color) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      temp.setColor(color);
    }
  }

  /**
   * Children receive this.color after the parent setter has run, not the argument itself.
   */
  public void setColorField(Color color) {
    super.setColorField(color);
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      temp.setColorField(this.color);
    }
  }

  /**
   * A child fails if resizing would leave its width or height below 1 or if its resize returns
   * false, and the result stays false after the undo. With three children failing at index 0,
   * indices 2 and 1 are resized, then i resets so the next steps revisit 1 and 2 with the negated
   * delta, stopping at the list size. A failure on the last child has nothing to undo.
   */
  public boolean canShift(int dx, int dy) {
    boolean good = true;
    boolean reverseDir = false;
    int start = this.children.size() - 1;
    int end = -1;
    int inc = -1;
    // Resize from the last child backwards; on the first failure, undo by
    // walking forward again with the negated delta.
    for (int i = start; (i > end) && (i < this.children.size()); i += inc) {
      SceneObject temp = (SceneObject) this.children.get(i);
      if ((temp.getWidth() + dx < 1) ||
          (temp.getHeight() + dy < 1)) {
        good = false;
      }
      else {
        good &= temp.resize(dx,dy);
      }
      if (!good && !reverseDir) {
        i = i + inc + 1;
        inc = -inc;
        end = i - inc;
        dx = -dx;
        dy = -dy;
        reverseDir = true;
      }
    }
    return good;
  }

  /**
   * Unions the children's stored bounds without painting; an empty group returns early and keeps
   * its old position and size. The first child's Rectangle is assigned by reference, but union
   * returns a new object, so only a one-child group shares its rectangle with that child.
   */
  public void refreshBounds() {
    int l = this.children.size();
    if(l <= 0) {
      return;
    }
    for (int i = 0; i < l; i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      if (i == 0) {
        this.bounds = temp.bounds;
      }
      else {
        this.bounds = this.bounds.union(temp.bounds);
      }
    }
    this.posX = this.bounds.x;
    this.posY = this.bounds.y;
    this.width = this.bounds.width;
    this.height = this.bounds.height;
  }

  public boolean equals(Object o) {
    boolean out = false;
    if (this == o) {
      out = true;
    }
    return out;
  }
  
  public boolean contains(Point p) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      if (temp.contains(p)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Orders by getId difference, which for a non-empty group is the first child's id; the
   * subtraction can overflow when ids are far apart with opposite signs.
   */
  public int compareTo(Object o) {
    return getId() - ((SceneObject) o).getId();
  }

  /**
   * dx is taken before the parent setter changes posX: moving posX from 10 to 25 moves each child
   * 15 to the right.
   */
  public void setPosX(int newX) {
    int dx = newX - this.posX;
    super.setPosX(newX);
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      temp.translate2(dx,0);
    }
  }

  public void setPosY(int newY) {
    int dy = newY - this.posY;
    super.setPosY(newY);
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      temp.translate2(0,dy);
    }
  }

  /**
   * Takes the smallest child x and smallest child y separately, so the origin need not be any one
   * child's corner. Size is not changed, and an empty group keeps its old origin.
   */
  public void recomputeOrigin() {
    for (int i = 0; i < this.children.size(); i++) {
      int x = ((SceneObject) this.children.get(i)).getX();
      int y = ((SceneObject) this.children.get(i)).getY();
      if (i == 0) {
        this.posY = y;
        this.posX = x;
      }
      else {
        if (y < this.posY) {
          this.posY = y;
        }
        if (x < this.posX) {
          this.posX = x;
        }
      }
    }
  }

  /**
   * A non-empty group reports the id of its first child in sorted order, so compareTo and
   * containsChild see that id instead of the group's own.
   */
  public final int getId() {
    if (this.children.size() > 0) {
      return ((SceneObject) this.children.get(0)).getId();
    }
    else {
      return super.getId();
    }
  }

  public void setVisible2(boolean ghost) {
    setChildrenZ(ghost);
  }

  public void setSelected(boolean hidden) {
    super.setSelected(hidden);
    setChildrenHidden(hidden);
  }

  public void setVisible(boolean visible) {
    super.setVisible(visible);
    setChildrenVisible(visible);
  }

  public void setAlpha(int left) {
    super.setAlpha(left);
    setChildrenLeft(left);
  }

  public void addAlpha(int top) {
    super.addAlpha(top);
    setChildrenTop(top);
  }

  public void setColor(Color color) {
    super.setColor(color);
    setChildrenColor(color);
  }

  /**
   * Only a successful canShift resizes the group itself, and skipNextMove then drops the next
   * translate2 call once.
   */
  public boolean resize(int dx, int dy) {
    if (canShift(dx, dy)) {
      this.skipNextMove = true;
      super.resize(dx, dy);
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Writes the parent fields, each child id, the _X_ marker and the name, separated by commas, in
   * the order the data constructor parses. For ids 4 and 9 and the name door, the output ends with
   * ,4,9,_X_,door.
   */
  public String toString() {
    StringBuffer out = new StringBuffer(super.toString());
    for (int i = 0; i < this.childIds.size(); i++) {
      out.append(",");
      out.append(this.childIds.get(i));
    }
    out.append(",");
    out.append("_X_");
    out.append(",");
    out.append(this.groupName);
    return out.toString();
  }

  public boolean isSecondSet() {
    return this.focusable2;
  }

  public boolean isFirstSet() {
    return this.hoverable;
  }

  /**
   * The children are cast and updated before the group's own flags are stored, so a child that is
   * not Flagged throws before those fields change.
   */
  public void setFlags(boolean second, boolean first) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      ((Flagged) temp).setFlags(second, first);
    }
    this.focusable2 = second;
    this.hoverable  = first;
  }

  public void typeChar(char chr) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      ((TextInput) temp).typeChar(chr);
    }
  }

  public void appendText(String text) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      ((TextInput) temp).appendText(text);
    }
  }

  public void deleteForward() {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      ((TextInput) temp).deleteForward();
    }
  }

  public void backspace() {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      ((TextInput) temp).backspace();
    }
  }

  public String getText() {
    if (this.children.size() > 0) {
      return ((TextInput) this.children.get(0)).getText();
    }
    else {
      return null;
    }
  }

  public void setText(String text) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      ((TextInput) temp).setText(text);
    }
  }

  /**
   * An empty group reports 90 here and in getDirection; otherwise the first child's value is used.
   */
  public int getAngle() {
    if (this.children.size() > 0) {
      return ((Rotatable) this.children.get(0)).getAngle();
    }
    else {
      return 90;
    }
  }

  public int getDirection() {
    if (this.children.size() > 0) {
      return ((Rotatable) this.children.get(0)).getDirection();
    }
    else {
      return 90;
    }
  }

  public void setDirection(int direction) {
    for (int i = 0; i < this.children.size(); i++) {
      ((Rotatable) this.children.get(i)).setDirection(direction);
    }
  }

  public void setAngle(int angle) {
    for (int i = 0; i < this.children.size(); i++) {
      ((Rotatable) this.children.get(i)).setAngle(angle);
    }
  }

  public void moveBy(int x, int y) {
    for (int i = 0; i < this.children.size(); i++) {
      ((Rotatable) this.children.get(i)).moveBy(x,y);
    }
  }

  /**
   * Does the same union as paint but over highlight rectangles, and it writes paintBounds
   * directly, so paintBounds must be non-null.
   */
  public Rectangle paintHighlight(Graphics2D g2d) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      if (i == 0) {
        this.bounds = temp.paintHighlight(g2d);
      }
      else {
        this.bounds = this.bounds.union(temp.paintHighlight(g2d));
      }
    }
    this.posX = this.bounds.x;
    this.posY = this.bounds.y;
    this.width = this.bounds.width;
    this.height = this.bounds.height;
    this.paintBounds.setBounds(this.bounds);
    return this.bounds;
  }

  /**
   * Reads the id field directly, not getId, so a non-empty group's name does not follow its first
   * child.
   */
  public String getTypeName() {
    StringBuffer temp = new StringBuffer(5);
    temp.append("group");
    temp.append(this.id);
    return temp.toString();
  }

  public int size() {
    return this.children.size();
   }

  public String getName() {
    return this.groupName;
  }

  public void setName(String name) {
    this.groupName = name;
  }

  public String getDisplayName() {
    return this.getName();
  }

  public int getIdValue() {
    if (this.children.size() > 0) {
      return ((SceneObject) this.children.get(0)).getIdValue();
    }
    else {
      return super.getIdValue();
    }
  }

  public Rectangle paintIdBadge(Graphics2D g2d) {
    return null;
  }

  /**
   * Each child is cast to ValueCallback in turn, so a failing cast leaves the earlier children
   * already updated.
   */
  public void onValue(int value) {
    for (int i = 0; i < this.children.size(); i++) {
      SceneObject temp = (SceneObject) this.children.get(i);
      ((ValueCallback) temp).onValue(value);
    }
  }


}
