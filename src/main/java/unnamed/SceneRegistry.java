/*
 * Keeps the scene's object groups and drives the carousel menus that create, edit and delete
 * groups and delete saved templates. handleKey is the entry point: key code 832 refreshes the list
 * of groupable objects and opens the group menu, and 833 opens a group picker. Every menu reports
 * to onEvent, which branches on the source menu and on the mode field to decide whether a
 * memberMenu choice edits or deletes a group. The mode field is set from groupActionMenu, or to 2
 * by the delete path. selectedGroup carries the group picked in memberMenu into the later
 * objectMenu step, and each menu's child link decides which menu reopens when it closes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

public final class SceneRegistry implements VideoEventListener, KeyHandler {

  /**
   * Created eagerly when the class loads, so the constructor's menu wiring and listener
   * registration run exactly once.
   */
  private static final SceneRegistry INSTANCE = new SceneRegistry();

  private NotificationCenter dispatcher = NotificationCenter.getInstance();
  /** used to add/remove objects (0, 1) or to delete a group (2). */
  private int mode = 0;
  /**
   * Id given to the next group created from the menu; addGroup raises it on every call, even when
   * the group is already listed.
   */
  private int nextGroupId = 1;
  /**
   * groups holds ObjectGroup entries; availableObjects holds SceneObject entries and is
   * rebuilt by refreshAvailableObjects.
   */
  private List groups, availableObjects;
  /**
   * Each menu is registered with the dispatcher in the constructor except selectGroupMenu's later
   * use, so their item selections all arrive in onEvent.
   */
  private ItemCarousel groupActionMenu, memberMenu, groupMenu, selectGroupMenu, objectMenu, templateMenu;
  /**
   * Set by a memberMenu selection and read by the add and remove branches for objectMenu; it must
   * be non-null before groupActionMenu offers those actions.
   */
  private ObjectGroup selectedGroup = null;

  /**
   * private constructor to prevent instantiation of this class.
   */
  private SceneRegistry() {

    groupActionMenu = new ItemCarousel();
    memberMenu = new ItemCarousel();
    objectMenu = new ItemCarousel();
    selectGroupMenu = new ItemCarousel();
    groupMenu = new ItemCarousel();
    templateMenu = new ItemCarousel();
    // templateMenu's child is groupMenu, so emptying the template list by deletion reopens the
    // group menu.
    templateMenu.setCloseOnSelect(true);
    templateMenu.setHorizontal(false);
    templateMenu.setChildMenu(groupMenu);
    dispatcher.addObjectListener(templateMenu, this);

    groups = new ArrayList();
    availableObjects = new ArrayList();

    groupActionMenu.setCloseOnSelect(true);
    groupActionMenu.setWidth(170);
    groupActionMenu.setHorizontal(true);
    // The order of these two items matters: their indices 0 and 1 become the mode values that
    // objectMenu's selection handler switches on.
    groupActionMenu.addLabelItem("add to group", null, "Choose an object to add to the group");
    groupActionMenu.addLabelItem("rem from group", null, "Choose an object to remove from the group");
    dispatcher.addObjectListener(groupActionMenu, this);

    objectMenu.setHorizontal(true);
    objectMenu.setCloseOnSelect(true);
    // After any objectMenu selection the handler reopens this child, returning the user to the
    // add/remove choice.
    objectMenu.setChildMenu(groupActionMenu);
    objectMenu.setNotifyChange(true);
    dispatcher.addObjectListener(objectMenu, this);

    selectGroupMenu.setCloseOnSelect(true);
    selectGroupMenu.setHorizontal(false);
    selectGroupMenu.setNotifyChange(true);
    selectGroupMenu.setTitle("Select a group");
    dispatcher.addObjectListener(selectGroupMenu, this);

    groupMenu.setCloseOnSelect(true);
    groupMenu.setHorizontal(false);
    // Items are added in the order that the groupMenu selection switch expects: 0 new group, 1
    // modify, 2 delete, 3 create template, 4 delete template.
    groupMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(400),
                               MenuItemFactory.buildAlternateItem(400),
                               "Add new Group",
                               null);
    groupMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(401),
                               MenuItemFactory.buildAlternateItem(401),
                               "Add/Remove objects from group",
                               null);
    groupMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(402),
                               MenuItemFactory.buildAlternateItem(402),
                               "Delete group",
                               null);
    groupMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(403),
                               MenuItemFactory.buildAlternateItem(403),
                               "Create a new template from an existing object",
                               null);
    groupMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(404),
                               MenuItemFactory.buildAlternateItem(404),
                               "Delete an existing template",
                               null);
    groupMenu.setMessageId(820);
    memberMenu.setCloseOnSelect(true);
    memberMenu.setHorizontal(false);

    dispatcher.addObjectListener(memberMenu, this);
    dispatcher.addObjectListener(groupMenu, this);
    dispatcher.addListener(this);

  }

  /**
   * Returns the single instance of this registry.
   */
  public static SceneRegistry getInstance() {

    return INSTANCE;

  }

  /**
   * Handles the events of the group and template menus.
   */
  public void onEvent(final Object source, final int message, final Object parameter) {

    SceneObject tempObject = null;
    int selIndex;

    // Menus are told apart by equals against each field. Message 0 carries the selected index as
    // an Integer; message 5 also carries an index, whose entry value is dispatched as event 4000.
    if (source.equals(groupActionMenu)) {

      switch (message) {

        case 0: // item selected
          selIndex = ((Integer)parameter).intValue();
          // Storing the index as mode lets the later objectMenu selection know whether to add or
          // remove: 0 adds, 1 removes.
          mode = selIndex;
          switch (selIndex) {

            case 0: // add object
              objectMenu.clearEntries();
              boolean alreadyInAGroup = false;

              // Only objects that are in no group are offered. With no groups the inner loop never
              // runs, so every available object is listed.
              for (int i = 0; i < availableObjects.size(); i++) {

                tempObject = (SceneObject)availableObjects.get(i);
                for (int j = 0; j < groups.size(); j++) {

                  alreadyInAGroup = ((ObjectGroup)groups.get(j)).containsChild(tempObject);
                  if (alreadyInAGroup) {

                    break;

                  }

                }

                if (!alreadyInAGroup) {

                  objectMenu.addLabelItem(tempObject.getDisplayName(), tempObject, "Add this object to the selected group");

                }
                alreadyInAGroup = false;

              }
              // The "back" entry has a null value, which objectMenu's handler skips. Because it is
              // always added, the size check below always passes.
              objectMenu.addLabelItem("back", null, "Go back to add/remove objects to group");
              if (objectMenu.size() > 0) {

                groupActionMenu.hide();
                objectMenu.showAt(groupActionMenu.getX(), groupActionMenu.getY());

              }
              break;

            case 1: // remove object
              objectMenu.clearEntries();

              // Lists the members of the group picked earlier in memberMenu.
              List children = selectedGroup.getChildren();
              for (int i = 0; i < children.size(); i++) {

                tempObject = (SceneObject)children.get(i);
                objectMenu.addLabelItem(tempObject.getDisplayName(), tempObject, "Remove this object from the selected group");

              }
              objectMenu.addLabelItem("back", null, "Back to group options");
              if (objectMenu.size() > 0) {

                groupActionMenu.hide();
                objectMenu.showAt(groupActionMenu.getX(), groupActionMenu.getY());

              }
              break;

            default:
              break;

          }
          break;

        default:
          break;

      }

    }
    else if (source.equals(memberMenu)) {

      switch (message) {

        case 0: // item selected
          selIndex = ((Integer)parameter).intValue();
          // Outside delete mode a selection picks the group to edit and shows the add/remove menu
          // at memberMenu's position.
          if (mode != 2) {

            selectedGroup = (ObjectGroup)memberMenu.getEntryValue(selIndex);
            groupActionMenu.setParentMenu(memberMenu);
            groupActionMenu.showAt(memberMenu.getX(), memberMenu.getY());

          }
          else {

            selectedGroup = (ObjectGroup)memberMenu.getEntryValue(selIndex);
            MessageDialog cd = new MessageDialog("Are you sure you want to delete "+ selectedGroup.getName(), 1);
            // Only a dialog result of 16 removes the group from both the registry and the menu;
            // any other answer leaves both unchanged.
            if (cd.showModal() == 16) {

              groups.remove(selectedGroup);
              memberMenu.removeEntry(selIndex);

            }
            // Once the last group is gone, mode goes back to 0 and the child menu set by
            // showDeleteGroupMenu is reopened.
            if (memberMenu.size() > 0) {

              memberMenu.repaint();

            }
            else {

              mode = 0;
              memberMenu.close();
              memberMenu.getChildMenu().open();

            }
            selectedGroup = null;

          }
          break;

        case 5:

          selIndex = ((Integer)parameter).intValue();
          ObjectGroup group = (ObjectGroup)memberMenu.getEntryValue(selIndex);
          dispatcher.dispatch(4000, group);

          break;

        case 6: // menu closed
          // Resetting mode on close keeps a later memberMenu selection from being treated as a
          // delete.
          mode = 0;
          break;
        default:
          break;

      }

    }
    else if (source.equals(objectMenu)) {

      switch (message) {

        case 0: // item selected
          selIndex = ((Integer)parameter).intValue();
          // A null value means the "back" entry, so nothing is added or removed, but the menu
          // still closes and its child reopens below.
          if (objectMenu.getEntryValue(selIndex) != null) {

            tempObject = (SceneObject)objectMenu.getEntryValue(selIndex);
            switch (mode) {

              case 0: // add object
                // An empty group takes the object without reordering. Otherwise the object is
                // shifted in the timeline order next to the group's block, between dispatches of
                // 4004 and 4005 with the current keyframe.
                if (selectedGroup.getChildren().size() > 0) {

                  dispatcher.dispatch(4004, null);
                  SceneObject lowestChild = selectedGroup.getLowestChild();
                  List orderedObjects = Timeline2.getInstance().getOrderedObjects();
                  int lowestIndex = orderedObjects.indexOf(lowestChild);
                  // The loops re-read indexOf on the list fetched once, so they stop only when the
                  // shift calls change that list's order. Example: lowest member at 5 and object
                  // at 2 gives target 4, and shiftForward runs until the object's index reaches 4.
                  if (lowestIndex > orderedObjects.indexOf(tempObject)) {

                    /** if the insert position is out of the group boundaries, do the shifting */
                    int selObjIndex = lowestIndex - 1;
                    while (selObjIndex > orderedObjects.indexOf(tempObject)) {

                      Timeline2.getInstance().shiftForward(tempObject);

                    }

                  }
                  else {

                    /** if the insert position is further than the group boundaries, calculate the position and do the shifting */
                    int selObjIndex = lowestIndex + selectedGroup.getChildren().size();
                    while (selObjIndex < orderedObjects.indexOf(tempObject)) {

                      Timeline2.getInstance().shiftBackward(tempObject);

                    }

                  }

                  dispatcher.dispatch(4005, Timeline2.getInstance().getCurrentKeyframe());

                }

                selectedGroup.addChild(tempObject);
                break;

              case 1: // remove object
                // Removal comes first, so the lowest and highest indices below are taken over the
                // remaining members only. If the group is now empty, no reordering or events
                // follow.
                selectedGroup.removeChild(tempObject);
                if (selectedGroup.getChildren().size() > 0) {

                  dispatcher.dispatch(4004, null);
                  List orderedObjects = Timeline2.getInstance().getOrderedObjects();
                  int lowestIndex = orderedObjects.indexOf(selectedGroup.getLowestChild());
                  int highestIndex = orderedObjects.indexOf(selectedGroup.getHighestChild());
                  // Only an object lying strictly between the remaining lowest and highest members
                  // is moved. It is moved down at least once and then until its index is at most
                  // lowestIndex.
                  if ((lowestIndex < orderedObjects.indexOf(tempObject)) && (highestIndex > orderedObjects.indexOf(tempObject))) {

                    Timeline2.getInstance().shiftBackward(tempObject);

                    /** if the object was inserted between two other, do the shifting, else the list remains untouched */
                    int selObjIndex = lowestIndex;
                    while (selObjIndex < orderedObjects.indexOf(tempObject)) {

                      Timeline2.getInstance().shiftBackward(tempObject);

                    }

                  }

                  dispatcher.dispatch(4005, Timeline2.getInstance().getCurrentKeyframe());

                }
                break;

              default:
                break;

            }

          }
          objectMenu.close();
          objectMenu.getChildMenu().open();
          break;

        // Both branches dispatch the entry's value; the "back" entry yields null.
        case 5:
          selIndex = ((Integer)parameter).intValue();
          tempObject = (SceneObject)objectMenu.getEntryValue(selIndex);

          if (tempObject != null) {

            dispatcher.dispatch(4000, tempObject);

          }
          else {

            dispatcher.dispatch(4000, null);


          }
          break;

        default:
          break;

      }

    }
    else if (source.equals(selectGroupMenu)) {

      switch (message) {

        case 0: // item selected
          selIndex = ((Integer)parameter).intValue();
          ObjectGroup group = (ObjectGroup)selectGroupMenu.getEntryValue(selIndex);
          // A group of size 0 is not passed on; the dialog is shown and the menu stays open for
          // another choice.
          if (group.size() > 0) {

            selectGroupMenu.close();
            KeyframeMenus2.getInstance().showActionMenu(selectGroupMenu, group);

          }
          else {

            new MessageDialog("This group contains no objects", 0).showModal();
            selectGroupMenu.repaint();

          }
          break;

        case 5:

          selIndex = ((Integer)parameter).intValue();
          group = (ObjectGroup)selectGroupMenu.getEntryValue(selIndex);
          dispatcher.dispatch(4000, group);

          break;

        default:
          break;

      }

    }
    else if (source.equals(groupMenu)) {

      switch (message) {

        case 0: // item selected

          selIndex = ((Integer)parameter).intValue();
          switch (selIndex) {

            case 0: // add new group
              // The suggested name counts existing groups plus one, so with 2 groups the default
              // text is "group3". The check that follows ignores case.
              boolean inputOk = OnScreenKeyboard.getInstance().beginInput("group"+ (groups.size() + 1), false, false, 15, -1);
              if (inputOk) {

                String name = OnScreenKeyboard.getInstance().getStoredText();
                if (containsGroupName(name)) {

                  new MessageDialog("Group name already used!", 0).showModal();

                }
                else {

                  ObjectGroup instanceHolder = new ObjectGroup();
                  instanceHolder.setId(nextGroupId);
                  instanceHolder.setName(name);
                  // addGroup raises nextGroupId after this id is used, so the next group gets a
                  // new id. The group is also added to memberMenu directly, so it appears there
                  // without a rebuild.
                  addGroup(instanceHolder);
                  memberMenu.addLabelItem(instanceHolder.getName(), instanceHolder, "Modify group objects");

                }

              }
              groupMenu.repaint();
              break;

            case 1: // modify group
              showGroupMembers(null, groupMenu);
              break;

            case 2: // delete group

              // showDeleteGroupMenu sets mode to 2 before checking for groups, so when none exist
              // mode is reset here to keep later selections out of delete mode.
              if (!showDeleteGroupMenu(groupMenu)) {

                mode = 0;

              }

              break;

            case 3: // create template
              dispatcher.dispatch(9000, groupMenu);
              break;

            case 4: // delete template
              templateMenu.clearEntries();
              // The list is reloaded each time, so it reflects the stored templates, and it opens
              // only when at least one exists.
              UserObjectManager.getInstance().loadFromFile(templateMenu);
              if (templateMenu.size() > 0) {

                groupMenu.close();
                templateMenu.open();

              }
              else {

                new MessageDialog("There are no saved templates", 0).showModal();
                groupMenu.repaint();

              }

              break;

            default:
              break;
          }
          break;

        default:
          break;

      }
    }
    else if (source.equals(templateMenu)) {

      switch (message) {

        case 0: // item selected

          selIndex = ((Integer)parameter).intValue();
          //user confirm before deleting
          int confirm = new MessageDialog("Are you sure you want to delete this template?", 1).showModal();
          // The menu index is passed straight to deleteEntry, so the menu order from loadFromFile
          // must match the stored entries' order. After a delete the list is rebuilt, and if it is
          // empty the child groupMenu reopens.
          if (confirm == 16) {

            UserObjectManager.getInstance().deleteEntry(selIndex);
            //reload the menu
            templateMenu.close();
            templateMenu.clearEntries();
            UserObjectManager.getInstance().loadFromFile(templateMenu);
            if (templateMenu.size() > 0) {

              templateMenu.open();

            }
            else {

              templateMenu.close();
              templateMenu.getChildMenu().open();

            }
          }
          else {

            templateMenu.repaint();

          }
          break;

        default:
          break;

      }

    }

  }

  /**
   * check iff a group name is already in use or not.
   */
  private boolean containsGroupName(final String name) {

    boolean result = false;

    for (int i = 0; i < groups.size(); i++) {

      // Comparison ignores case, so "Group1" matches an existing "group1". Every group must have a
      // non-null name.
      if (((ObjectGroup)groups.get(i)).getName().toLowerCase().equals(name.toLowerCase())) {

        result = true;
        break;

      }

    }
    return result;

  }

  /**
   * Shows the list of groups to delete one of them.
   */
  private boolean showDeleteGroupMenu(final ItemCarousel parentList) {

    // Delete mode is set first so that memberMenu selections ask for confirmation instead of
    // opening the add/remove menu.
    mode = 2;
    ObjectGroup holder;
    memberMenu.setParentMenu(null);
    // With parentList as child, memberMenu's handler reopens it once the last group has been
    // deleted.
    memberMenu.setChildMenu(parentList);
    memberMenu.setHorizontal(false);
    memberMenu.setMessageId(820);
    memberMenu.clearEntries();
    for (int i = 0; i < groups.size(); i++) {

      holder = (ObjectGroup)groups.get(i);
      memberMenu.addItem(holder.getName(), holder);

    }

    boolean result;
    if (memberMenu.size() > 0) {

      parentList.close();
      memberMenu.open();
      result = true;

    }
    else {

      new MessageDialog("No groups were created", 0).showModal();
      parentList.repaint();
      result = false;

    }

    return result;

  }

  /**
   * Opens a menu of all groups sorted by name and returns true, or shows a message and returns
   * false when no group exists. Each group is first handed the SelectionManager's current object
   * list through setChildren.
   */
  public boolean showSelectGroupMenu( final ItemCarousel parentList) {

    boolean result;

    if (groups.size() < 1) {

      new MessageDialog("Please create groups first", 0).showModal();
      result = false;

    }
    else {

      ObjectGroup holder;
      selectGroupMenu.clearEntries();
      selectGroupMenu.setMessageId( -1);
      // The calling menu becomes the child, and the chosen group goes to KeyframeMenus2 together
      // with this menu.
      selectGroupMenu.setChildMenu(parentList);
      sortGroups();
      for (int i = 0; i < groups.size(); i++) {

        holder = (ObjectGroup)groups.get(i);
        selectGroupMenu.addItem(holder.getName(), holder);
        holder.setChildren(SelectionManager.getInstance().getObjects());

      }

      selectGroupMenu.open();
      result = true;

    }

    return result;

  }

  /**
   * Sorts the groups with the name comparator.
   */
  private void sortGroups() {

    // A TreeSet keeps one element per comparator-equal key, so groups that NameComparator rates
    // equal are reduced to one and the list can shrink.
    TreeSet groupSet = new TreeSet(new NameComparator());
    groupSet.addAll(groups);
    groups.clear();
    groups.addAll(groupSet);

  }

  /**
   * Opens the group menu.
   */
  private void showGroupMenu(final ItemCarousel parentList) {

    // handleKey passes null here, so the group menu opened by key 832 has no parent menu.
    groupMenu.setParentMenu(parentList);
    groupMenu.open();

  }

  /**
   * Shows the list of groups whose objects can be modified.
   */
  private void showGroupMembers(final SceneObject sourceObject, final ItemCarousel parentList) {

    // Both shown calls pass null, which is never an ObjectGroup, so the member list is always
    // built.
    if (sourceObject instanceof ObjectGroup) {

      // nothing to do for groups

    }
    else {

      memberMenu.clearEntries();
      ObjectGroup holder;
      sortGroups();

      for (int i = 0; i < groups.size(); i++) {

        holder = (ObjectGroup)groups.get(i);
        // Each group is refreshed from the current object list before being listed, as in
        // showSelectGroupMenu.
        holder.setChildren(SelectionManager.getInstance().getObjects());
        memberMenu.addLabelItem(holder.getName(), holder, "Modify group objects");

      }

      memberMenu.setChildMenu(parentList);
      if (groups.size() > 0) {

        parentList.close();
        memberMenu.open();

      }
      else {

        new MessageDialog("No Groups were created", 0).showModal();
        parentList.repaint();

      }

    }

  }

  /**
   * Add a group to this group registry.
   *
   * @param group the ObjectGroup the be added.
   */
  public void addGroup(final ObjectGroup group) {

    // The contains check keeps a group from being listed twice. nextGroupId still advances, so
    // adding the same group twice leaves one entry and moves the counter from 1 to 3.
    if (!groups.contains(group)) {

      groups.add(group);

    }

    nextGroupId++;

  }

  /**
   * Get all groups contained in this group registry.
   *
   * @return the list of groups.
   */
  public List getGroups() {

    // The live list is returned, not a copy, so changes made by callers show up in the registry
    // and its menus.
    return groups;

  }

  /**
   * Removes all groups and resets the group id counter.
   */
  public void resetGroups() {

    nextGroupId = 1;
    groups.clear();

  }

  /**
   * These are the only two codes that handleKey acts on.
   */
  public int[] getKeyCodes() {

    return new int[] {832, 833};
  }

  /**
   * 832 refreshes the available objects and opens the group menu; null data gives message id -1,
   * otherwise data must be an Integer. 833 expects a ItemCarousel. Always returns true.
   */
  public boolean handleKey(final int keyCode, final Object data) {

    switch (keyCode) {

      case 832:

        if (data == null) {

          memberMenu.setMessageId( -1);

        }
        else {

          memberMenu.setMessageId(((Integer)data).intValue());

        }
        // The available list is rebuilt before the menu opens, so the "add to group" choice offers
        // only objects that are in the selection list now.
        refreshAvailableObjects();
        showGroupMenu(null);
        break;

      case 833:
        showSelectGroupMenu((ItemCarousel)data);
        break;

      default:
        break;
    }

    return true;

  }

  private void refreshAvailableObjects() {

    // The list is emptied first, so objects no longer in the SelectionManager list drop out.
    availableObjects.clear();
    LinkedList temp = SelectionManager.getInstance().getObjects();
    SceneObject tempObject = null;
    for (int i = 0; i < temp.size(); i++) {

      tempObject = (SceneObject)temp.get(i);
      // Default objects and SoundEffect instances are excluded, so they never appear in the add
      // list.
      if (!Timeline2.getInstance().isDefaultObject(tempObject) && !(tempObject instanceof SoundEffect)) {

        availableObjects.add(tempObject);

      }

    }

  }

  /**
   * Search all available groups for the object to be removed and remove is form the group.
   *
   * @param toRemove the object to remove from its group
   */
  public void removeObjectFromGroup(final SceneObject toRemove) {

    // findGroupContaining scans from the last group, so the object is removed from at most one
    // group: the latest one that holds it.
    ObjectGroup holder = findGroupContaining(toRemove);
    if (holder != null) {

      holder.removeChild(toRemove);

    }

  }

  /**
   * Search all available groups, from the last one, for the object to be searched.
   *
   * @param child some object
   * @return a group that contains the specified object or null if None does.
   */
  public ObjectGroup findGroupContaining(final SceneObject child) {

    int s = groups.size();
    ObjectGroup holder = null;

    // A reverse scan returns the group with the highest index that contains the child, and null
    // when no group or list entry matches.
    while ((--s) >= 0) {

      holder = (ObjectGroup)groups.get(s);
      if (holder.containsChild(child)) {

        return holder;

      }

    }

    return null;

  }

  /**
   * Resets every group's children from the current SelectionManager object list.
   */
  public void refreshGroupObjects() {

    ObjectGroup holder;
    for (int i = 0; i < groups.size(); i++) {

      holder = (ObjectGroup)groups.get(i);
      // Every group is handed the same SelectionManager list.
      holder.setChildren(SelectionManager.getInstance().getObjects());

    }

  }

}
