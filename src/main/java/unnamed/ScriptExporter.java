/*
 * Builds a plain-text script of the current edit. export resets all buffers and writes the METAINF
 * block, then fetches the change list; an empty list yields null. Otherwise it writes the actions
 * and events, collecting each object they touch into a comparator-ordered set. From that set it
 * builds the DEFOBJECTS and DEFEDITMETA sections. The final order is METAINF, DEFOBJECTS, actions,
 * events, edit metadata. The one instance reuses its buffers on every call, so the returned String
 * is the only result that survives the next export.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

public final class ScriptExporter {
    private Timeline2 clock;
    private static ScriptExporter instance;
    private StringBuffer actionBuffer;
    private StringBuffer eventBuffer;
    private StringBuffer output;
    private StringBuffer headerBuffer;
    private StringBuffer editMetaBuffer;
    /**
     * Ordered by ItemComparator, which also decides which objects count as duplicates, so each
     * object appears once in DEFOBJECTS and once in DEFEDITMETA.
     */
    private TreeSet objectSet;

    static {
        ScriptExporter.instance = new ScriptExporter();
    }

    private ScriptExporter() {
        this.clock = Timeline2.getInstance();
        this.actionBuffer = new StringBuffer();
        this.eventBuffer = new StringBuffer();
        this.output = new StringBuffer();
        this.headerBuffer = new StringBuffer();
        this.editMetaBuffer = new StringBuffer();
        this.objectSet = new TreeSet(new ItemComparator());
    }

    public static ScriptExporter getInstance() {
        return ScriptExporter.instance;
    }

    public String export() {
        this.output.setLength(0);
        this.actionBuffer.setLength(0);
        this.headerBuffer.setLength(0);
        this.eventBuffer.setLength(0);
        this.editMetaBuffer.setLength(0);
        this.objectSet.clear();
        this.writeHeader();
        final LinkedList changes = DiffBuilder.getInstance().buildChangeList(true);
        final LinkedList events = EventManager.getInstance().getEvents();
        if (changes.size() > 0) {
            this.writeActions(changes);
            // DEFOBJECTS is built after actions and events, so it lists action parents and the
            // objects that events refer to.
            this.writeEvents(events);
            this.writeObjects();
            this.writeEditMeta();
            this.output.append(this.headerBuffer.toString()).append(this.actionBuffer).append(this.eventBuffer).append(this.editMetaBuffer);
            return this.output.toString();
        }
        // The header written above is left in the buffer; the next export clears it.
        return null;
    }

    /**
     * Groups come after the collected objects but are not added to objectSet, so they get no
     * DEFEDITMETA line.
     */
    private void writeObjects() {
        this.headerBuffer.append("DEFOBJECTS").append("\n");
        for (final SceneObject object : (TreeSet<SceneObject>) this.objectSet) {
            this.headerBuffer.append(object.toString()).append("\n");
        }
        final List groups = SceneRegistry.getInstance().getGroups();
        for (Object group : groups) {
            this.headerBuffer.append(((SceneObject) group).toString()).append("\n");
        }
        this.headerBuffer.append("ENDDEF").append("\n");
    }

    private void writeEditMeta() {
        this.editMetaBuffer.append("DEFEDITMETA").append("\n");
        for (final SceneObject object : (TreeSet<SceneObject>) this.objectSet) {
            // Each line has the form id:name. The name is escaped, so a colon in it cannot be
            // confused with the separator.
            this.editMetaBuffer.append(object.getId()).append(":").append(escape(object.getDisplayName())).append("\n");
        }
        this.editMetaBuffer.append("ENDEDITMETA").append("\n");
    }

    private void writeActions(final LinkedList actions) {
        this.actionBuffer.append("STARTACTIONS").append("\n");
        // Both the item's parent and, for a StartEvent2, each child's parent are collected, so
        // objects reached only through children still appear in DEFOBJECTS.
        for (final TimedItem item : (LinkedList<TimedItem>) actions) {
            this.registerObject(item);
            if (item instanceof StartEvent2) {
                final Iterator children = ((StartEvent2) item).children.iterator();
                while (children.hasNext()) {
                    this.registerObject((TimedItem) children.next());
                }
            }
            this.actionBuffer.append(item.toString()).append("\n");
        }
        this.actionBuffer.append("ENDACTIONS").append("\n");
    }

    private void writeEvents(final LinkedList events) {
        this.eventBuffer.append("DEFEVENTS").append("\n");
        for (SceneEvent event : (LinkedList<SceneEvent>) events) {
            this.registerEvent(event);
            this.eventBuffer.append(event.toString()).append("\n");
        }
        this.eventBuffer.append("ENDDEFEVENTS").append("\n");
    }

    private void registerObject(final TimedItem item) {
        if (!this.objectSet.contains(item.getParent())) {
            this.objectSet.add(item.getParent());
        }
    }

    /**
     * Besides the event's own object, each recognised subtype adds the second object it refers to.
     * An event can match several instanceof checks and then adds each of those objects.
     */
    private void registerEvent(final SceneEvent event) {
        if (!this.objectSet.contains(event.getObject())) {
            this.objectSet.add(event.getObject());
        }
        if (event instanceof TrackingObject) {
            this.objectSet.add(((TrackingObject) event).getTarget());
        }
        if (event instanceof HideAnimation) {
            this.objectSet.add(((HideAnimation) event).getTarget());
        }
        if (event instanceof CollapseAnimation) {
            this.objectSet.add(((CollapseAnimation) event).getTarget2());
        }
        if (event instanceof KeyAnimation) {
            this.objectSet.add(((KeyAnimation) event).target2);
        }
        if (event instanceof CollectionCounterEvent) {
            this.objectSet.add(((CollectionCounterEvent) event).getCounter());
        }
    }

    private void writeHeader() {
        // VERSION is appended from the float 1.1f, which prints as "1.1". STIME and ETIME come
        // from the first and last keyframe times on the shared Timeline2.
        this.output.append("METAINF").append("\n").append("VERSION").append(":").append(1.1f).append("\n").append("ENCODING").append(":").append("UTF8/PLAINTEXT").append("\n").append("STIME").append(":").append(this.clock.getFirstKeyframeTime()).append("\n").append("ETIME").append(":").append(this.clock.getLastKeyframeTime()).append("\n").append("PLIST").append(":").append(MoviePlayer.getInstance().getPlaylistInPlayback2()).append("\n").append("ENDMETA").append("\n");
    }

    /**
     * Turns ":" into "[colon]", "," into "[comma]" and newlines into "[newline]": "a:b,c" becomes
     * "a[colon]b[comma]c". None of the replacements contains a character that a later pass
     * replaces.
     */
    public static String escape(final String text) {
        return Utils.replaceAll(Utils.replaceAll(Utils.replaceAll(text, ":", "[colon]"), ",", "[comma]"), "\n", "[newline]");
    }
}
