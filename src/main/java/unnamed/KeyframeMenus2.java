/*
 * Builds and drives the pop-up menus of a keyframe editor: an object picker, a keyframe list, a
 * key pad, an object action menu and two option menus, one for a keyframe and one for a point on
 * the timeline. A single shared instance creates every menu once and registers itself on the
 * notification center as listener for each, so all picks reach onEvent, which branches first on
 * the menu that sent the event and then on the chosen row or option id. The public show and add
 * methods fill a menu and record context in shared fields (selectedTime, selectedObject,
 * removeMode, modifierHeld, copyPending), which onEvent reads later, so a menu must be opened
 * through them before its picks arrive. Handlers apply changes to the Timeline2 editor state,
 * redraw the Timeline widget through ScreenManager and announce edits as numbered notifications.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Listens to every menu it builds; the registrations in createControls route each menu's events to
 * onEvent.
 */
public final class KeyframeMenus2
    implements VideoEventListener {

    /**
     * Vertical picker whose row values are the SceneObjects or groups they name; removeMode
     * decides whether a pick opens the action menu or deletes the object.
     */
    public ItemCarousel objectList;

    /**
     * Rows hold keyframe times as Long values, labelled with Utils.formatTime and filled by
     * fillKeyframes.
     */
    public ItemCarousel keyframeList;

    /**
     * Nineteen fixed rows with null values, so onEvent switches on the picked row index rather
     * than on an entry value.
     */
    public ItemCarousel keyPad;

    /**
     * Rows carry null values, so onEvent uses the row index to choose the action.
     */
    public ItemCarousel actionMenu;

    /**
     * Both option menus are rebuilt on every show call, with Integer option ids as values, so the
     * handlers do not depend on row order.
     */
    private ItemCarousel keyframeOptionsMenu, timelineOptionsMenu;

    private NotificationCenter eventBus;

    /**
     * Assigned from Timeline2.getInstance in the constructor, which overwrites the null
     * initializer before any use.
     */
    private Timeline2 editorState = null;

    /**
     * True after addObjectsFromList filled objectList and false after addObjects; onEvent reads it
     * to choose between the action menu and deletion.
     */
    private boolean removeMode = false;

    /**
     * Set by showPadModified and cleared by showPadNormal; when true, a key pad pick removes that
     * key's variant instead of starting a preview.
     */
    private boolean modifierHeld = false;

    /**
     * Kept across timeline menu openings: set by the first copy pick and cleared by the paste, by
     * the cancel entry and by hideTimelineMenu. It decides which entries showTimelineMenu offers.
     */
    private boolean copyPending = false;

    /**
     * Keyframe time the option menus act on; set by showKeyframeMenu, showTimelineMenu and
     * keyframe list picks.
     */
    private Long selectedTime = null;

    private ActionMenu actionPicker = new ActionMenu();

    /**
     * Object that instance removal and the action menu apply to; set by object list picks,
     * showKeyframeMenu and showActionMenu.
     */
    private SceneObject selectedObject = null;

    private static KeyframeMenus2 instance = null;

    private ScreenManager screenManager;

    /**
     * Private, so the only instance comes from getInstance.
     */
    private KeyframeMenus2() {

        // These singletons are fetched before createControls because it registers listeners on
        // eventBus, which would still be null at that point and throw.
        editorState = Timeline2.getInstance();
        eventBus = NotificationCenter.getInstance();
        screenManager = ScreenManager.getInstance();

        createControls();

    }

    public static KeyframeMenus2 getInstance() {

        // Created lazily on the first call; every later call returns the same object and therefore
        // the same menus.
        if (instance == null) {
            instance = new KeyframeMenus2();
        }
        return instance;
    }

    /**
     * Builds every menu once; the show methods later only clear and refill entries.
     */
    private void createControls() {

        // objectList and keyframeList share position 740,300, while the option menus are placed
        // later through showAt.
        objectList = new ItemCarousel();
        objectList.setHorizontal(false);
        objectList.setNotifyChange(true);
        objectList.setCloseOnSelect(true);
        // 820 is also the code that several handlers dispatch after closing a menu.
        objectList.setMessageId(820);
        objectList.setTitle("Select an object");
        objectList.setPosX(740);
        objectList.setPosY(300);

        keyframeList = new ItemCarousel();
        keyframeList.setHorizontal(false);
        keyframeList.setCloseOnSelect(true);
        keyframeList.setMessageId(820);
        keyframeList.setPosX(740);
        keyframeList.setPosY(300);

        actionMenu = new ItemCarousel();
        actionMenu.setCloseOnSelect(true);
        actionMenu.setMessageId(820);
        actionMenu.setHorizontal(false);
        eventBus.addObjectListener(actionMenu, this);

        keyframeOptionsMenu = new ItemCarousel();
        keyframeOptionsMenu.setCloseOnSelect(true);
        keyframeOptionsMenu.setMessageId(-1);
        keyframeOptionsMenu.setHorizontal(false);

        timelineOptionsMenu = new ItemCarousel();
        timelineOptionsMenu.setCloseOnSelect(true);
        timelineOptionsMenu.setMessageId(-1);
        timelineOptionsMenu.setHorizontal(false);

        keyPad = new ItemCarousel();
        keyPad.setCloseOnSelect(true);

        // Row order fixes the index each key arrives with in onEvent: LEFT is 0, OK is 4, Red to
        // Green are 5 to 8, and the digits 0 to 9 are rows 9 to 18.
        keyPad.addItem("LEFT", null);
        keyPad.addItem("RIGHT", null);
        keyPad.addItem("UP", null);
        keyPad.addItem("DOWN", null);
        keyPad.addItem("OK", null);
        keyPad.addItem("Red", null);
        keyPad.addItem("Blue", null);
        keyPad.addItem("Yellow", null);
        keyPad.addItem("Green", null);
        keyPad.addItem("0", null);
        keyPad.addItem("1", null);
        keyPad.addItem("2", null);
        keyPad.addItem("3", null);
        keyPad.addItem("4", null);
        keyPad.addItem("5", null);
        keyPad.addItem("6", null);
        keyPad.addItem("7", null);
        keyPad.addItem("8", null);
        keyPad.addItem("9", null);

        // Without these registrations the menus' picks would never reach onEvent; actionMenu was
        // registered above.
        eventBus.addObjectListener(objectList, this);
        eventBus.addObjectListener(keyframeList, this);
        eventBus.addObjectListener(keyframeOptionsMenu, this);
        eventBus.addObjectListener(timelineOptionsMenu, this);
        eventBus.addObjectListener(keyPad, this);

    }

    /**
     * Compares the event source with each menu in turn, so only one branch runs and events from
     * other sources are ignored. For a pick, event code 0, arg is the Integer row index.
     */
    public void onEvent(Object source, int eventCode, Object arg) {

        // Holds a row value from objectList when event 5 arrives.
        Object existGroup = null;
        // Only read after the keyframe option switch falls through to case 6.
        int handled = 0;
        int action;
        long time;
        int i;

        if (source.equals(keyframeOptionsMenu)) {
            // showKeyframeMenu uses keyframeList as the parent only when that list was showing, so
            // any other parent, null included, means the menu was opened from the Timeline.
            boolean onTimeline = keyframeOptionsMenu.getParentMenu() != keyframeList;

            switch (eventCode) {
            case 0:

                // Maps the row to the option id stored by showKeyframeMenu. For example, in the
                // keyframe-only set row 1 holds id 2, whole keyframe deletion, because id 1 is not
                // offered there.
                i = ((Integer) keyframeOptionsMenu.getEntryValue(
                    ((Integer) arg).intValue()))
                        .intValue();

                switch (i) {
                case 0:
                    // jump to this keyframe
                    keyframeOptionsMenu.close();

                    if (onTimeline)
                        Timeline.getInstance().clear();

                    // From the keyframe list the jump ends after this dispatch; on the Timeline
                    // the selection also moves to selectedTime and the widget is redrawn.
                    eventBus.dispatch(4001, selectedTime);
                    if (!onTimeline)
                        break;

                    Timeline.getInstance().setSelectedTime(
                            selectedTime.longValue());
                    Timeline.getInstance().invalidate();
                    screenManager.captureToScreen(Timeline.getInstance());

                    screenManager.flushPending();

                    handled = 1;

                    break;

                case 1:
                    // remove this instance
                    keyframeOptionsMenu.close();

                    // The Timeline is erased before the edit and rebuilt after it, with the
                    // removal's boolean result passed to rebuild; 4004 and 4005 are dispatched
                    // before and after the change, and 4005 carries the current keyframe.
                    screenManager.eraseWidget(Timeline.getInstance());

                    eventBus.dispatch(4004, null);

                    boolean left = editorState.removeObjectFromKeyframe(
                        selectedObject, selectedTime);

                    eventBus.
                            dispatch(4005,
                                    editorState.currentKeyframe);

                    Timeline.getInstance().rebuild(left);

                    screenManager.flushPending();

                    break;

                case 2:
                    // remove keyframe and all its contents
                    eventBus.dispatch(4004, null);
                    // When removeKeyframe returns false, the menu stays open and is only
                    // repainted. On success the view in use is refreshed: the Timeline is rebuilt,
                    // or the keyframe list is refilled and repainted.
                    if (editorState.removeKeyframe(selectedTime)) {
                        keyframeOptionsMenu.close();

                        screenManager.eraseWidget(Timeline.getInstance());

                        eventBus.dispatch(4005,
                                editorState.currentKeyframe);

                        if (onTimeline)
                            Timeline.getInstance().rebuild(false);
                        else {
                            fillKeyframes();
                            keyframeList.repaint();
                            screenManager.flush();
                        }

                        screenManager.flushPending();

                        handled = 1;

                    }
                    else {
                        keyframeOptionsMenu.repaint();
                    }

                    break;

                case 3:
                    // preview from here
                    if (onTimeline)
                        Timeline.getInstance().close();
                    // After the menus close, blinking is stopped before 822 is dispatched with
                    // selectedTime as the start of the preview.
                    keyframeOptionsMenu.closeAll();

                    eventBus.dispatch(KeyCodes.STOP_BLINKING, null);
                    eventBus.dispatch(822, selectedTime);
                    break;

                case 4:
                    // move this keyframe
                    keyframeOptionsMenu.close();
                    // Only closes this menu and hands the move to the Timeline, so handled stays 0
                    // and no hint follows.
                    Timeline.getInstance().moveSelected();

                    break;
                }
            // Case 0 has no break after its inner switch, so a pick falls through to here. The
            // hint shows only on the Timeline and when the chosen option set handled: jump always
            // sets it, keyframe removal only on success, the other options never.
            case 6:
                if (handled != 0 && onTimeline) {
                    Timeline.getInstance().showHint();
                }

                break;
            }

        }
        else if (source.equals(timelineOptionsMenu)) {
            switch (eventCode) {
            case 0:

                i = ((Integer) timelineOptionsMenu.getEntryValue(
                    ((Integer) arg).intValue()))
                        .intValue();

                switch (i) {
                case 0:

                    timelineOptionsMenu.close();

                    Timeline.getInstance().clear();
                    // Current position of the move handle, used as the time to jump to.
                    time = Timeline.getInstance().getMoveHandle().getPosition();
                    // time 0 is moved to 1
                    if (time == 0) {
                        time = 1;
                    }

                    // Example: with the handle at 0, the player seeks to 1 and 1 is selected, but
                    // 4025 still carries the handle position 0. The time marker follows the
                    // player's media time, not the handle.
                    MoviePlayer.getInstance().seekTo(time);
                    Timeline.getInstance().setSelectedTime(time);
                    NotificationCenter.getInstance().dispatch(4025, Timeline.
                                    getInstance().getMoveHandle().getPosition());
                    Timeline.getInstance().getTimeMarker().setProgress(
                            new Long(MoviePlayer.getInstance().getMediaTime()));
                    Timeline.getInstance().reloadAt(
                            Timeline.getInstance().getMoveHandle().getStartTime());

                    screenManager.captureToScreen(Timeline.getInstance());
                    screenManager.captureToScreen(Timeline.getInstance().getMoveHandle());

                    screenManager.flushPending();

                    break;

                case 1:

                    timelineOptionsMenu.close();

                    Timeline.getInstance().clear();

                    // Ensures a keyframe at the handle position. The redraw matches case 0 except
                    // that the time marker is set straight from the handle position.
                    editorState.ensureKeyframe(Timeline.getInstance().
                                               getMoveHandle().getPosition());
                    eventBus.dispatch(4025, Timeline.
                                    getInstance().getMoveHandle().getPosition());
                    Timeline.getInstance().getTimeMarker().setProgress(
                            Timeline.getInstance().getMoveHandle().getPosition());
                    Timeline.getInstance().reloadAt(
                            Timeline.getInstance().getMoveHandle().getStartTime());
                    screenManager.captureToScreen(Timeline.getInstance());
                    screenManager.captureToScreen(Timeline.getInstance().getMoveHandle());

                    screenManager.flushPending();
                    break;

                case 2:

                    timelineOptionsMenu.close();

                    // first press marks the copy, the second pastes it
                    if (!copyPending) {
                        // The first pick only records the copy; showTimelineMenu then offers paste
                        // and cancel in place of copy.
                        copyPending = true;
                    }
                    else {
                        copyPending = false;
                        Timeline.getInstance().clear();
                        // Prints the handle position, selectedTime and current keyframe to
                        // standard error before copying.
                        System.err.println(
                                Timeline.getInstance().getMoveHandle().getPosition() +
                                "   " + selectedTime + "   " +
                                Timeline2.getInstance().currentKeyframe);

                        // The source is the editor's current keyframe, not selectedTime; the
                        // target is the move handle position.
                        editorState.copyKeyframe(
                                Timeline2.getInstance().currentKeyframe,
                                Timeline.getInstance().getMoveHandle().getPosition());
                        Timeline.getInstance().setFocused(true);

                        Timeline.getInstance().reloadAt(
                                Timeline.getInstance().getMoveHandle().getStartTime());

                        Timeline.getInstance().getTimeMarker().setProgress(
                                new Long(MoviePlayer.getInstance().getMediaTime()));

                        screenManager.captureToScreen(Timeline.getInstance());
                        screenManager.captureToScreen(Timeline.getInstance().getMoveHandle());

                        screenManager.flushPending();
                    }

                    break;

                case 3:

                    timelineOptionsMenu.close();

                    // Leaves time-edit mode without resetting copyPending.
                    Timeline.getInstance().setTimeEditMode(false);

                    break;

                case 4: {
                    // Cancels a pending copy, so the next showTimelineMenu offers copy again.
                    timelineOptionsMenu.close();
                    copyPending = false;
                }
                }
            }

            // Runs for every event from this menu, including codes other than 0.
            Timeline.getInstance().showHint();

        }
        else if (source.equals(objectList)) {
            switch (eventCode) {
            case 0:

                // Row index of the picked object.
                int index = ((Integer) arg).intValue();

                selectedObject = (SceneObject) objectList.getEntryValue(index);

                // After addObjectsFromList, the pick closes the list and opens the action menu for
                // the object, with objectList as its child menu. After addObjects, the pick asks
                // for confirmation and then deletes the object.
                if (removeMode) {
                    objectList.close();
                    actionMenu.setChildMenu(objectList);
                    fillActionMenu();

                }
                else {

                    MessageDialog dialog = new MessageDialog(
                        "Are you sure you want to delete " +
                        objectList.getEntryText(index) + " ?",
                        1);

                    // The list is repainted whatever the answer, before anything else changes.
                    if (dialog.showModal() == 128) {
                        // redraw the menu and exit if the deletion is declined
                        objectList.repaint();
                        return;
                    }
                    objectList.repaint();

                    eventBus.dispatch(4004, null);

                    // if the selected object is group,
                    //remove from group
                    SceneRegistry groupManager = SceneRegistry.
                            getInstance();

                    // The object leaves its group, if it has one, before it is removed from the
                    // editor state; 4004 and 4005 bracket both changes.
                    groupManager.removeObjectFromGroup(selectedObject);

                    editorState.removeObject(selectedObject);

                    eventBus.dispatch(4005,
                                      editorState.currentKeyframe);

                    // The list is rendered to the cache before its row is removed. When the last
                    // row goes, the list closes and 820 is dispatched instead of the hint.
                    ScreenManager.getInstance().renderToCache(objectList);

                    objectList.removeEntry(index);

                    if (objectList.size() < 1) {
                        objectList.close();
                        eventBus.dispatch(820, null);
                    }
                    else {
                        eventBus.dispatch(KeyCodes.HINT_TEXT,
                                          "Select an object");

                        objectList.refresh();
                    }
                }
                break;

            case 5:

                int idx = ((Integer) arg).intValue();

                // Event 5 dispatches 4000 with the row's object; a row whose value is null sends
                // nothing.
                existGroup = objectList.getEntryValue(idx);

                if (existGroup != null) {
                    eventBus.dispatch(4000,
                                      existGroup);
                }

                break;
            }

        }
        else if (source.equals(keyframeList)) {

            switch (eventCode) {
            case 0:

                int keyframeIndex = ((Integer) arg).intValue();

                // Each row's value is a keyframe time, kept as the shared selectedTime.
                selectedTime = (Long) keyframeList.getEntryValue(keyframeIndex);

                // A fresh PlaceholderTool makes showKeyframeMenu offer the keyframe-only options,
                // with this showing list as parent; the first option is then preselected.
                showKeyframeMenu(selectedTime, new PlaceholderTool("keyframes"));
                keyframeOptionsMenu.select(0);

                break;
            }
        }

        else if (source.equals(keyPad)) {
            switch (eventCode) {

            case 0:

                // Row index of the pressed key, in the order createControls added the rows.
                i = ((Integer) arg).intValue();

                // each pad entry sends its key code, removed instead when the modifier is held
                switch (i) {

                case 0:

                    // Example: picking row 5, "Red", calls startPreview(currentKeyframe, 403)
                    // after showPadNormal and removeVariant(currentKeyframe, 403) after
                    // showPadModified.
                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 37);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 37);
                    }

                    break;

                case 1:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 39);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 39);
                    }

                    break;
                case 2:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 38);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 38);
                    }

                    break;

                case 3:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 40);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 40);
                    }

                    break;

                case 4:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 10);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 10);
                    }

                    break;

                case 5:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 403);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 403);
                    }

                    break;

                case 6:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 405);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 405);
                    }

                    break;

                case 7:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 406);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 406);
                    }

                    break;

                case 8:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 404);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 404);
                    }

                    break;

                case 9:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 48);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 48);
                    }

                    break;

                case 10:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 49);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 49);
                    }

                    break;

                case 11:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 50);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 50);
                    }

                    break;

                case 12:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 51);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 51);
                    }

                    break;

                case 13:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 52);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 52);
                    }

                    break;

                case 14:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 53);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 53);
                    }

                    break;

                case 15:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 54);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 54);
                    }

                    break;

                case 16:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 55);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 55);
                    }

                    break;
                case 17:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 56);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 56);
                    }

                    break;

                case 18:

                    if (modifierHeld) {
                        editorState.removeVariant(
                                editorState.currentKeyframe, 57);
                    }
                    else {
                        editorState.startPreview(
                                editorState.currentKeyframe, 57);
                    }

                    break;

                }

                // Runs after any pick, including an index with no case, so the pad always closes
                // and the screen is flushed.
                keyPad.close();
                screenManager.flush();
                break;
            }
        }

        else if (source.equals(actionMenu)) {
            switch (eventCode) {
            case 0:

                // Row index in fillActionMenu's order, since its entries carry no values.
                action = ((Integer) arg).intValue();

                switch (action) {

                case 0:
                    // Passes the menu and the selected object to actionPicker; this menu is not
                    // closed here.
                    actionPicker.show(actionMenu, selectedObject);

                    break;

                case 1:
                    // Rows 1 and 2 change the selected object, close the menu and dispatch 820.
                    // Row 2 also adds the object to the editor state and dispatches 4005 with the
                    // current keyframe.
                    selectedObject.setVisible2(true);

                    actionMenu.close();

                    eventBus.dispatch(820, null);

                    break;

                case 2:

                    editorState.addObjects(selectedObject);

                    actionMenu.close();

                    eventBus.dispatch(4005,
                                      Timeline2.getInstance().
                                      getCurrentKeyframe());

                    eventBus.dispatch(820, null);

                    break;
                case 3:
                    actionMenu.closeAll();
                    eventBus.dispatch(820, null);

                    break;
                }
                break;
            }
        }
    }

    /**
     * addObjects
     *
     * @param objects Collection
     * @param showGroups boolean
     * @param parent ItemCarousel
     */
    public void addObjects(Collection objects, boolean showGroups,
                           ItemCarousel parent) {
        // Sets the mode in which object picks delete. A TreeSet sorted by ScoreComparator orders
        // the objects and keeps one of any that compare equal; default objects are skipped, and
        // groups follow the objects when showGroups is set.
        removeMode = false;
        TreeSet sorted;

        objectList.clearEntries();

        sorted = new TreeSet(new ScoreComparator());
        sorted.addAll(objects);

        Iterator iter = sorted.iterator();
        SceneObject obj;

        while (iter.hasNext()) {

            obj = (SceneObject) iter.next();

            // skip default objects
            if (editorState.isDefaultObject(obj)) {

                continue;
            }
            objectList.addItem(obj.getDisplayName(), obj);
        }

        if (showGroups) {

            iter = SceneRegistry.getInstance().getGroups().iterator();
            while (iter.hasNext()) {
                obj = (SceneObject) iter.next();

                ( (ObjectGroup) obj).setChildren(new ArrayList(objects));
                objectList.addItem(obj.getDisplayName(), obj);
            }
        }

        // With nothing to list, the user is told so, 820 is dispatched and the list stays closed.
        if (objectList.size() < 1) {

            new MessageDialog("No objects added to the scene",
                                     0).
                    showModal();
            eventBus.dispatch(820, null);

            return;
        }

        objectList.setChildMenu(parent);

        objectList.open();
    }

    /**
     * addObjectsFromList
     *
     * @param objects List
     * @param removeDefault boolean
     */
    public boolean addObjectsFromList(List objects, boolean removeDefault,
                                      ItemCarousel parent) {
        SceneObject obj;

        // Sets the mode in which an object pick opens the action menu.
        removeMode = true;

        objectList.clearEntries();

        int i = objects.size();

        // Walks the list from the end, so rows appear in reverse order. An object is listed when
        // its default status equals removeDefault: true lists only default objects, false only the
        // others.
        while (i > 0) {
            i--;
            obj = (SceneObject) objects.get(i);
            if (editorState.isDefaultObject(obj) == removeDefault) {
                objectList.addItem(obj.getDisplayName(), obj);
            }
        }

        // The parent link is set even when nothing is listed, but parent is closed only when the
        // list opens; false tells the caller nothing was shown and parent is still open.
        objectList.setChildMenu(parent);

        if (objectList.size() > 0) {

            parent.close();

            objectList.open();
            return true;
        }
        else {
            return false;
        }

    }

    /**
     * showKeyframes
     */
    public void showKeyframes() {

        // In preview mode a dialog replaces the browser; otherwise the list is refilled from the
        // editor state on each call, so it shows the current keyframes.
        if (editorState.inPreview) {
            new MessageDialog(
                    "Keyframe browser is not available in events mode",
                    0).
                    showModal();
        }

        else {
            fillKeyframes();
            keyframeList.open();
        }
    }

    /**
     * fillKeyframes
     */
    private void fillKeyframes() {

        keyframeList.clearEntries();

        // Rows follow the order of getKeyframeTimes; each row's label is formatted from its time
        // and its value is the Long time itself.
        Iterator iter = editorState.getKeyframeTimes().iterator();

        Long time;

        while (iter.hasNext()) {

            time = (Long) iter.next();
            keyframeList.addItem(Utils.formatTime(time), time);
        }

        // Called after every refill so the current keyframe's row is selected again.
        selectCurrentKeyframe();
    }

    /**
     * selectCurrentKeyframe
     */
    private void selectCurrentKeyframe() {
        // Finds the current keyframe's row with indexOf and selects it, passing false as the
        // second argument.
        keyframeList.setSelection(keyframeList.indexOf(editorState.currentKeyframe), false);
    }

    /**
     * showPadNormal
     */
    public void showPadNormal(ItemCarousel parent) {

        // Must be set before opening, because onEvent reads it when the pad pick arrives.
        modifierHeld = false;

        keyPad.setParentMenu(parent);
        keyPad.open();
    }

    /**
     * showPadModified
     */
    public void showPadModified(ItemCarousel parent) {

        modifierHeld = true;

        keyPad.setParentMenu(parent);
        keyPad.open();
    }

    /**
     * showKeyframeMenu
     *
     * @param keyframe Long
     */
    public void showKeyframeMenu(Long keyframe, SceneObject selected) {

        // Stored for onEvent, which acts on this time and object when an option is picked.
        selectedTime = keyframe;

        selectedObject = selected;

        // From the keyframe list the options go back to it; from the Timeline they have no parent.
        keyframeOptionsMenu.setParentMenu(keyframeList.showing ? keyframeList : null);
        keyframeOptionsMenu.clearEntries();

        // For a PlaceholderTool, instance deletion (id 1) is left out, and moving (id 4) is
        // offered only when there is no parent; any other object gets all five options.
        if (selected instanceof PlaceholderTool) {

            keyframeOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(405),
                    MenuItemFactory.buildAlternateItem(405),
                    "Jump to another keyframe", new Integer(0));

            keyframeOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(406),
                    MenuItemFactory.buildAlternateItem(406),
                    "Delete the current keyframe with all the objects' instances",
                    new Integer(2));

            keyframeOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(409),
                    MenuItemFactory.buildAlternateItem(409),
                    "Preview the entry starting from the current keyframe",
                    new Integer(3));

            // Only the Timeline's rows move a keyframe with the arrows.
            if (keyframeOptionsMenu.getParentMenu() == null)
                keyframeOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(408),
                    MenuItemFactory.buildAlternateItem(408),
                    "Use the arrows to move the current keyframe left or right",
                    new Integer(4));

        }
        else {

            keyframeOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(405),
                    MenuItemFactory.buildAlternateItem(405),
                    "Jump to another keyframe", new Integer(0));

            keyframeOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(407),
                    MenuItemFactory.buildAlternateItem(407),
                    "Delete the object's instance in the current keyframe",
                    new Integer(1));

            keyframeOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(406),
                    MenuItemFactory.buildAlternateItem(406),
                    "Delete the current keyframe with all the objects' instances",
                    new Integer(2));

            keyframeOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(409),
                    MenuItemFactory.buildAlternateItem(409),
                    "Preview the entry starting from the current keyframe",
                    new Integer(3));

            keyframeOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(408),
                    MenuItemFactory.buildAlternateItem(408),
                    "Use the arrows to move the current keyframe left or right",
                    new Integer(4));

        }

        // Opened at the fixed position 740,100.
        keyframeOptionsMenu.showAt(740, 100);
    }

    /**
     * hideKeyframeMenu
     */
    public void hideKeyframeMenu() {
        // Hides the options without reactivating the menu they were opened from.
        keyframeOptionsMenu.hide();
    }

    /**
     * showActionMenu
     *
     * @param parent ItemCarousel
     * @param selected SceneObject
     */
    public void showActionMenu(ItemCarousel parent, SceneObject selected) {
        // Records the object for the action handlers and links parent as the action menu's child
        // menu before filling it.
        this.selectedObject = selected;
        actionMenu.setChildMenu(parent);

        fillActionMenu();
    }

    /**
     * fillActionMenu
     */
    private void fillActionMenu() {
        // Three rows with null values; onEvent maps their row indices 0 to 2 to the actions.
        actionMenu.clearEntries();

        actionMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(413),
                                    MenuItemFactory.buildAlternateItem(413),
                                    "Choose from a list of actions that change/animate object/group",
                                    null);

        actionMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(411),
                                    MenuItemFactory.buildAlternateItem(411),
                                    "Insert the point where action should start for the object/group",
                                    null);

        actionMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(412),
                                    MenuItemFactory.buildAlternateItem(412),
                                    "Create a different point where action should start for the object/group",
                                    null);

        // Opening happens here, so every caller of fillActionMenu also shows the menu.
        actionMenu.open();
    }

    /**
     * showTimelineMenu
     *
     * @param keyframe Long
     */
    public void showTimelineMenu(Long keyframe) {

        // Stored for the handlers, although the timeline options themselves work from the move
        // handle position.
        selectedTime = keyframe;

        timelineOptionsMenu.clearEntries();

        // With a copy pending, paste replaces copy and a cancel entry with id 4 comes before exit,
        // so row 3 carries id 4 and row 4 carries id 3.
        if (copyPending) {
            timelineOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(405),
                    MenuItemFactory.buildAlternateItem(405),
                    "Jump to this place in time", new Integer(0));

            timelineOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(4000),
                    MenuItemFactory.buildAlternateItem(4000),
                    "Add a keyframe to this place in time", new Integer(1));

            timelineOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(4001),
                    MenuItemFactory.buildAlternateItem(4001),
                    "Paste the copied keyframe here", new Integer(2));

            timelineOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(4004),
                    MenuItemFactory.buildAlternateItem(4004),
                    "Cancel the copy of the current keyframe", new Integer(4));

            timelineOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(4003),
                    MenuItemFactory.buildAlternateItem(4003),
                    "Exit the time-edit mode, return to timeline's keyframe-mode",
                    new Integer(3));
        }
        else {
            timelineOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(405),
                    MenuItemFactory.buildAlternateItem(405),
                    "Jump to this place in time", new Integer(0));

            timelineOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(4000),
                    MenuItemFactory.buildAlternateItem(4000),
                    "Add a keyframe to this place in time", new Integer(1));

            timelineOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(4002),
                    MenuItemFactory.buildAlternateItem(4002),
                    "Copy the current keyframe", new Integer(2));

            timelineOptionsMenu.addIconLabelItem(
                    MenuItemFactory.buildStandardItem(4003),
                    MenuItemFactory.buildAlternateItem(4003),
                    "Exit the time-edit mode, return to timeline's keyframe-mode",
                    new Integer(3));
        }

        timelineOptionsMenu.showAt(740, 100);
    }

    /**
     * hideTimelineMenu
     */
    public void hideTimelineMenu() {
        // Hiding the menu discards a pending copy, so the next showTimelineMenu offers copy again.
        copyPending = false;
        timelineOptionsMenu.close();
    }

}
