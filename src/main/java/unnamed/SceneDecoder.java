/*
 * Parses line-oriented keyword text into scene, list, page and server-response objects, all
 * through one shared StreamTokenizer setup. Each public decode method configures a tokenizer with
 * configureTokenizer and loops over words. On a section keyword such as METAINF, DEFOBJECTS or
 * LISTGADGETS it hands control to a process method, which consumes words up to its end marker and
 * returns the first token after it, so the caller's loop goes on from there without reading again.
 * skipToNextWord is the single reading step, so any token that is not a word is dropped. Static
 * fields carry state between calls, so concurrent decodes share and overwrite it.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * This class decodes the scene file and returns an instance of ObjectProperties
 * that contains the decoded information.
 */
public class SceneDecoder {

    /**
     * Id word that readObjectHeader reads for the object being defined. processObjects reads it
     * right after createObject returns, parsing it as an int for setId and using the raw string as
     * the map key.
     */
    public static String currentId;
    /**
     * Set only by a COUNT entry in a response META-INF block and never reset. decodeListResponse
     * therefore returns -1 before any COUNT has been seen, and otherwise the most recent COUNT
     * from this or any earlier call.
     */
    public static int responseCount = -1;
    /**
     * True only while decodeScene runs; it is cleared after the loop even when an exception was
     * caught there.
     */
    public static boolean parsing = false;

    /**
     * Reads a list response, appends to entries one ProfileData for each entry in a LISTENTRIES
     * section, each tagged with level, and returns responseCount. Any exception, including a
     * malformed entry, stops decoding and is only logged, so entries keeps whatever was appended
     * before the failure.
     */
    public static int decodeListResponse(Reader scene, LinkedList entries, int level) {
        StreamTokenizer stream = new StreamTokenizer(scene);
        configureTokenizer(stream);
        int token;
        try {
            token = skipToNextWord(stream);
            while (token != StreamTokenizer.TT_EOF) {
                //get next word or eof
                if (token == StreamTokenizer.TT_WORD) {
                    if (stream.sval.equals("METAINF")) {
                        token = processResponseMetaInfo(stream);
                    } else if (stream.sval.equals("LISTENTRIES")) {
                        // The section method returns the token after ENTRIESEND, which becomes the
                        // next token for this loop.
                        token = processListEntries(stream, entries, level);
                    } else if (stream.sval.equals("LISTREPLIES")) {
                        // A LISTREPLIES marker is only logged. The words after it are scanned by
                        // this loop and ignored unless they match a section keyword.
                        Logger.logMessage("found replies !!!!!!!");
                        token = skipToNextWord(stream);
                    } else {
                        Logger.logMessage("decode next");
                        token = skipToNextWord(stream);
                    }
                } else {
                    //else skip untill reach either next word or eof
                    Logger.logMessage("decode next");
                    token = skipToNextWord(stream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("error decoding " + e.getMessage());
        }
        Logger.logMessage("decode finish");
        return responseCount;
    }

    /**
     * Assuming scene is a buffered reader. Uses StreamTokenizer to decode the scene
     */
    public static ObjectProperties decodeScene(Reader scene) {
        // Before reading, it clears the scene registry groups and the registered events, so a new
        // scene never inherits groups or events from an earlier decode. props starts empty and is
        // returned even if decoding stops early on an exception.
        parsing=true;
        SceneRegistry.getInstance().resetGroups();
        EventManager.getInstance().clearEvents();
        ObjectProperties props = new ObjectProperties();

        StreamTokenizer stream = new StreamTokenizer(scene);
        configureTokenizer(stream);

        int token;
        try {
            //skip till next word or eof
            token = skipToNextWord(stream);
            // Sections may come in any order, but actions, events and editor meta look objects up
            // in props.properties, so DEFOBJECTS must come before them for those lookups to find
            // anything.
            while (token != StreamTokenizer.TT_EOF) {
                //get next word or eof
                if (token == StreamTokenizer.TT_WORD) {
                    if (stream.sval.equals("METAINF")) {
                        token = processMetaInfo(stream, props);
                    } else if (stream.sval.equals("SETSCENE")) {
                        token = processSetScene(stream, props);
                    } else if (stream.sval.equals("DEFOBJECTS")) {
                        token = processObjects(stream, props);
                    } else if (stream.sval.equals("STARTACTIONS")) {
                        token = processActions(stream, props);
                    } else if (stream.sval.equals("DEFEVENTS")) {
                        token = processEvents(stream, props);
                    } else if (stream.sval.equals("DEFEDITMETA")) {
                        token = processEditMeta(stream, props);
                    } else {
                        // Unknown top-level words are skipped one at a time until a section
                        // keyword appears.
                        token = skipToNextWord(stream);
                    }
                } else {
                    //else skip untill reach either next word or eof
                    token = skipToNextWord(stream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("decoder " + e.getMessage());
        }
        parsing=false;
        return props;
    }

    /**
     * Turns off the tokenizer's number parsing, comment handling and quote handling, then marks
     * digits, the space and most printable punctuation as word characters. Every token of interest
     * thus comes back as TT_WORD with its text in sval, and a word can hold spaces and commas.
     * Words split only at characters left out of both lists, such as newline, tab and ':'. For
     * example, CIRCLE and 12 on two lines give two words, while a b,c on one line is a single
     * word.
     */
    public static void configureTokenizer(StreamTokenizer stream) {
        //setup special characters
        stream.ordinaryChars('0', '9');
        // Making a character ordinary clears its default role, and wordChars below only adds the
        // word flag. Without this step digits, '-' and '.' would still parse as numbers, '/' would
        // start a comment and the quote characters would delimit strings.
        stream.ordinaryChar('-');
        stream.ordinaryChar('.');
        stream.ordinaryChar('/');
        stream.ordinaryChar('#');
        stream.ordinaryChar(' ');
        stream.ordinaryChar('!');
        stream.ordinaryChar('?');
        stream.ordinaryChar(')');
        stream.ordinaryChar('(');
        stream.ordinaryChar('{');
        stream.ordinaryChar('}');
        stream.ordinaryChar(';');
        stream.ordinaryChar('@');
        stream.ordinaryChar('\'');
        stream.ordinaryChars('[', ']');
        stream.ordinaryChar('\"');
        //configure stream.sval to include any of following special characters
        stream.wordChars('0', '9');
        stream.wordChars('/', '/');
        stream.wordChars('-', '-');
        stream.wordChars('.', '.');
        stream.wordChars(',', ',');
        stream.wordChars('_', '_');
        stream.wordChars('#', '#');
        // Because the space is a word character, it never ends a word. Keywords and values must
        // therefore sit on their own lines or be separated by tab, ':' or other characters missing
        // from this list.
        stream.wordChars(' ', ' ');
        stream.wordChars('!', '!');
        stream.wordChars('?', '?');
        stream.wordChars('(', '(');
        stream.wordChars(')', ')');
        stream.wordChars('{', '{');
        stream.wordChars('}', '}');
        stream.wordChars(';', ';');
        stream.wordChars('@', '@');
        stream.wordChars('\'', '\'');
        stream.wordChars('[', ']');
        stream.wordChars('\"', '\"');
        stream.wordChars('`', '`');
        stream.wordChars('~', '~');
        stream.wordChars('$', '$');
        stream.wordChars('%', '%');
        stream.wordChars('^', '^');
        stream.wordChars('&', '&');
        stream.wordChars('*', '*');
        stream.wordChars('+', '+');
        stream.wordChars('=', '=');
        stream.wordChars('>', '>');
        stream.wordChars('<', '<');
        stream.wordChars('|', '|');
    }

    /**
     * Reads key/value words until ENDMETA and stores VERSION in props.scale, ENCODING in
     * props.description, STIME and ETIME as longs in props.timestamp and props.duration, and PLIST
     * in props.columns. An unknown key is skipped alone, so its value word is then checked as a
     * key too. A value that does not parse throws NumberFormatException, which reaches
     * decodeScene's catch and ends the whole decode. Returns the token after ENDMETA, or EOF.
     */
    private static int processMetaInfo(StreamTokenizer stream, ObjectProperties props) throws IOException {
        Logger.logMessage("Processing META-INF Block");
        //skip till next word
        int token = skipToNextWord(stream);
        while (token != StreamTokenizer.TT_EOF) {
            //get next word or eof
            if (token == StreamTokenizer.TT_WORD) {
                if (stream.sval.equals("ENDMETA")) {
                    //skip till next word or eof
                    token = skipToNextWord(stream);
                    break;
                } else if (stream.sval.equals("VERSION")) {
                    //move on to the value
                    skipToNextWord(stream);
                    props.scale = Float.parseFloat(stream.sval);
                } else if (stream.sval.equals("ENCODING")) {
                    //move on to the value
                    skipToNextWord(stream);
                    props.description = stream.sval;
                } else if (stream.sval.equals("STIME")) {
                    //move on to the value
                    skipToNextWord(stream);
                    props.timestamp = Long.parseLong(stream.sval);
                } else if (stream.sval.equals("ETIME")) {
                    //move on to the value
                    skipToNextWord(stream);
                    props.duration = Long.parseLong(stream.sval);
                } else if (stream.sval.equals("PLIST")) {
                    //move on to the value
                    skipToNextWord(stream);
                    props.columns = Integer.parseInt(stream.sval);
                }
            }
            //skip untill reach either next word or eof
            token = skipToNextWord(stream);
        }
        return token;
    }

    /**
     * Reads one word as the scene number and passes it to SceneObject.setIdBase. If the word is
     * not an integer, the error is logged and token still stands on that word. decodeScene then
     * checks it again as a possible section keyword instead of losing it.
     */
    private static int processSetScene(StreamTokenizer stream, ObjectProperties props) throws IOException {
        Logger.logMessage("Processing SetScene instruction");
        //skip till next word
        int token = skipToNextWord(stream);
        if (token == StreamTokenizer.TT_WORD) {
            try {
                int sceneNumberToUse = Integer.parseInt(stream.sval);
                SceneObject.setIdBase(sceneNumberToUse);
                //skip till next word or eof
                token = skipToNextWord(stream);
            } catch (NumberFormatException nfe) {
                Logger.logAt("set scene " + nfe.toString(), 1);
            }
        }
        return token;
    }

    /**
     * Follows the same shape as processMetaInfo for list responses; the only key read is COUNT,
     * stored in the static responseCount.
     */
    private static int processResponseMetaInfo(StreamTokenizer stream) throws IOException {
        Logger.logMessage("Processing Response META-INF Block");
        //skip till next word
        int token = skipToNextWord(stream);
        while (token != StreamTokenizer.TT_EOF) {
            //get next word or eof
            if (token == StreamTokenizer.TT_WORD) {
                if (stream.sval.equals("ENDMETA")) {
                    //skip till next word or eof
                    token = skipToNextWord(stream);
                    break;
                } else if (stream.sval.equals("COUNT")) {
                    //move on to the value
                    skipToNextWord(stream);
                    responseCount = Integer.parseInt(stream.sval);
                }
            }
            //skip untill reach either next word or eof
            token = skipToNextWord(stream);
        }
        return token;
    }

    /**
     * Resets the SceneObject id counters, then builds one object per type keyword until ENDDEF.
     * Groups go to SceneRegistry; every other object goes into props.properties keyed by its id
     * string, so a later object with the same id replaces the earlier one. The id must be an
     * integer, otherwise parseInt throws and the whole scene decode stops.
     */
    private static int processObjects(StreamTokenizer stream, ObjectProperties props) throws IOException {
        Logger.logMessage("Processing Objects Block");
        SceneObject.resetIdCounters();
        //skip till next word
        int token = skipToNextWord(stream);
        while (token != StreamTokenizer.TT_EOF) {
            //get next word or eof
            if (token == StreamTokenizer.TT_WORD) {
                if (stream.sval.equals("ENDDEF")) {
                    //skip till next word or eof
                    token = skipToNextWord(stream);
                    break;
                } else {
                    // When createObject returns an object, it has already consumed the type, id
                    // and definition words, leaving stream.sval on the definition word.
                    SceneObject newObject = createObject(stream);
                    // An unknown type word yields null and is skipped alone, so its id and
                    // definition words are then read as if they were type keywords.
                    if (newObject != null) {
                        // currentId is static and was set by readObjectHeader during the
                        // createObject call just made, which is why it can be read only at this
                        // point.
                        newObject.setId(Integer.parseInt(SceneDecoder.currentId));
                        if (newObject instanceof ObjectGroup) {
                            SceneRegistry.getInstance().addGroup((ObjectGroup) newObject);
                        } else {
                            // The String id is the key, so later sections must spell it the same
                            // way: 07 and 7 both set id 7 but are different keys here.
                            props.properties.put(currentId, newObject);
                        }
                    }
                }
            }
            //skip untill reach either next word or eof
            token = skipToNextWord(stream);
        }
        return token;

    }

    /**
     * Maps the current type keyword to a new SceneObject built from the definition word, and
     * returns null for any other word without reading further. Each known branch first calls
     * readObjectHeader, which moves past the id onto the definition. For the words CIRCLE, 7 and a
     * definition word, currentId becomes 7 and CircleShape receives the definition word. DUMMY
     * reads the same two words but returns SceneObject.getDummy().
     */
    public static SceneObject createObject(StreamTokenizer stream) throws IOException {
        //if the next word is a known object type
        if (stream.sval.equals("CIRCLE")) {
            readObjectHeader(stream);
            return new CircleShape(stream.sval);
        } else if (stream.sval.equals("RECTANGLE")) {
            readObjectHeader(stream);
            return new RectangleElement(stream.sval);
        } else if (stream.sval.equals("POLYGON")) {
            readObjectHeader(stream);
            return new PolygonShape(stream.sval);
        } else if (stream.sval.equals("PLAYSPEED")) {
            readObjectHeader(stream);
            return new PlaySpeed(stream.sval);
        } else if (stream.sval.equals("AUDIO")) {
            readObjectHeader(stream);
            return new AudioOption(stream.sval);
        } else if (stream.sval.equals("TEMPLATE")) {
            readObjectHeader(stream);
            return new ImageElement(stream.sval);
        } else if (stream.sval.equals("ANTEMPLATE")) {
            readObjectHeader(stream);
            return new AnimationItem(stream.sval);
        } else if (stream.sval.equals("VIDEO")) {
            readObjectHeader(stream);
            return new VideoAppearance(stream.sval);
        } else if (stream.sval.equals("DUMMY")) {
            readObjectHeader(stream);
            return SceneObject.getDummy();
        } else if (stream.sval.equals("TEXT")) {
            readObjectHeader(stream);
            return new TextElement2(stream.sval);
        } else if (stream.sval.equals("TEXT2")) {
            readObjectHeader(stream);
            return new TextItem2(stream.sval);
        } else if (stream.sval.equals("GROUP")) {
            readObjectHeader(stream);
            return new ObjectGroup(stream.sval);
        } else if (stream.sval.equals("SOUND")) {
            readObjectHeader(stream);
            return new SoundEffect(stream.sval);
        } else if (stream.sval.equals("EFFECT")) {
            readObjectHeader(stream);
            return new SpecialEffect(stream.sval);
        } else if (stream.sval.equals("ARC")) {
            readObjectHeader(stream);
            return new Arc(stream.sval);
        } else if (stream.sval.equals("VPOLYGON")) {
            readObjectHeader(stream);
            return new TextPolygon(stream.sval);
        } else if (stream.sval.equals("COUNTER")) {
            readObjectHeader(stream);
            return new Counter(stream.sval);
        }

        return null;
    }

    /**
     * Expects two words after the type keyword: the id, stored in currentId, then the definition,
     * left in stream.sval for the constructor.
     */
    private static void readObjectHeader(StreamTokenizer stream) throws IOException {
        skipToNextWord(stream);
        currentId = stream.sval;
        //skip till next word
        skipToNextWord(stream);
    }

    /**
     * Reads id/text word pairs until ENTRIESEND and passes each pair, with level, to addListEntry.
     * Returns the token after ENTRIESEND, or EOF.
     */
    private static int processListEntries(StreamTokenizer stream, LinkedList entries, int level) throws IOException {
        Logger.logMessage("Processing Objects Block");
        String id = "";
        String text = "";
        //skip till next word
        int token = skipToNextWord(stream);
        while (token != StreamTokenizer.TT_EOF) {
            //get next word or eof
            if (token == StreamTokenizer.TT_WORD) {
                if (stream.sval.equals("ENTRIESEND")) {
                    //skip till next word or eof
                    token = skipToNextWord(stream);
                    break;
                }
                // Any word other than ENTRIESEND is taken as an entry id, and the next word as its
                // comma-separated text.
                id = stream.sval;
                Logger.logMessage("id " + id);
                //skip till next word or eof
                skipToNextWord(stream);
                text = stream.sval;
                Logger.logMessage("text " + text);
                addListEntry(entries, id, text, level);
            }
            Logger.logMessage("getting next token");
            token = skipToNextWord(stream);
        } //end while

        Logger.logMessage("exit processListEntries");
        return token;

    }

    /**
     * Builds one ProfileData from the id, parsed as a long timestamp, and a comma-separated text.
     * The text holds title, username, score, rating and email, then up to three optional fields:
     * ratio, enabled and rank. For example, Demo,user1,42,4.5,a[comma]b,0.5,1 gives score 42,
     * rating 4.5, email a,b, ratio 0.5 and enabled true, with rank unset. Fewer than five fields
     * throws NoSuchElementException. StringTokenizer skips empty fields, so a,,b counts as two
     * fields and shifts later values.
     */
    private static void addListEntry(LinkedList entries, String id, String text, int level) {
        StringTokenizer stext = new StringTokenizer(text, ",");
        ProfileData data = new ProfileData();
        data.setTimestamp(Long.parseLong(id));
        data.setPassword(text);
        data.setLevel(level);
        // Fields are split on commas before unescaping, so a comma inside a field must be written
        // as [comma].
        data.setTitle(unescape(stext.nextToken()));
        data.setUsername(unescape(stext.nextToken()));
        data.setScore(Integer.parseInt(stext.nextToken()));
        data.setRating(Float.parseFloat(stext.nextToken()));
        data.setEmail(unescape(stext.nextToken()));
        if (stext.hasMoreTokens()) {
            data.setRatio(Float.parseFloat(stext.nextToken()));
        }
        if (stext.hasMoreTokens()) {
            // Any nonzero integer means enabled; 0 means disabled.
            data.setEnabled(Integer.parseInt(stext.nextToken()) != 0);
        }
        if (stext.hasMoreTokens()) {
            data.setRank(Integer.parseInt(stext.nextToken()));
        }
        entries.add(data);
    }

    /**
     * Turns the [colon], [comma] and [newline] placeholders back into ':', ',' and a newline using
     * Utils.replaceAll. Unescaped, those characters would split a word in the tokenizer or a field
     * in the comma splits.
     */
    public static String unescape(String str) {
        str = Utils.replaceAll(str, "[colon]", ":");
        str = Utils.replaceAll(str, "[comma]", ",");
        str = Utils.replaceAll(str, "[newline]", "\n");
        return str;
    }

    /**
     * Builds the action list until ENDACTIONS. Each action keyword is followed by an object id,
     * looked up in props.properties, and one parameter word for the action's constructor. Actions
     * go straight into props.history unless a STARTEVENT is open, in which case they become
     * children of that StartEvent2 until ENDEVENT. For example, STARTEVENT 3 p, MOVE 4 q,
     * ENDEVENT, DRAW 5 r gives a history of a StartEvent2 with a MoveStep child, followed by a
     * DrawHandler.
     */
    private static int processActions(StreamTokenizer stream, ObjectProperties props) throws IOException {
        Logger.logMessage("Processing Actions Block");
        //skip till next word
        int token = skipToNextWord(stream);
        // Holds the open StartEvent2, or null when actions belong at the top level.
        StartEvent2 event = null;
        while (token != StreamTokenizer.TT_EOF) {
            //get next word or eof
            if (token == StreamTokenizer.TT_WORD) {
                if (stream.sval.equals("ENDACTIONS")) {
                    //skip till next word or eof
                    token = skipToNextWord(stream);
                    break;
                } else if (stream.sval.equals("DRAW")) {
                    //get object id
                    skipToNextWord(stream);
                    Logger.logMessage("The object id is: " + stream.sval);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    Logger.logMessage("The object: " + object.getX());
                    skipToNextWord(stream);
                    DrawHandler handler = new DrawHandler(object, stream.sval);
                    if (event != null) {
                        event.children.add(handler);
                    } else {
                        props.history.add(handler);
                    }
                } else if (stream.sval.equals("MOVE")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    MoveStep step = new MoveStep(object, stream.sval);
                    if (event != null) {
                        event.children.add(step);
                    } else {
                        props.history.add(step);
                    }
                } else if (stream.sval.equals("RESIZE")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    ResizeAction action = new ResizeAction(object, stream.sval);
                    if (event != null) {
                        event.children.add(action);
                    } else {
                        props.history.add(action);
                    }
                } else if (stream.sval.equals("ANGLIZE")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SlideAnimation step = new SlideAnimation(object, stream.sval);
                    if (event != null) {
                        event.children.add(step);
                    } else {
                        props.history.add(step);
                    }
                } else if (stream.sval.equals("FLIP")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    FlipAction step = new FlipAction(object, stream.sval);
                    if (event != null) {
                        event.children.add(step);
                    } else {
                        props.history.add(step);
                    }
                } else if (stream.sval.equals("COLORIZE")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    ColorizeAction step = new ColorizeAction(object, stream.sval);
                    if (event != null) {
                        event.children.add(step);
                    } else {
                        props.history.add(step);
                    }
                } else if (stream.sval.equals("TOGGLE")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    ToggleEvent toggle = new ToggleEvent(object, stream.sval);
                    if (event != null) {
                        event.children.add(toggle);
                    } else {
                        props.history.add(toggle);
                    }
                } else if (stream.sval.equals("OPAC")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    FadeEffect fade = new FadeEffect(object, stream.sval);
                    if (event != null) {
                        event.children.add(fade);
                    } else {
                        props.history.add(fade);
                    }
                } else if (stream.sval.equals("TEXTCHANGE")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    TextChangeEffect effect = new TextChangeEffect(object, stream.sval);
                    if (event != null) {
                        event.children.add(effect);
                    } else {
                        props.history.add(effect);
                    }
                } else if (stream.sval.equals("PLAY")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    PlayEvent play = new PlayEvent(object, stream.sval);
                    if (event != null) {
                        event.children.add(play);
                    } else {
                        props.history.add(play);
                    }
                } else if (stream.sval.equals("STARTEVENT")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    // A second STARTEVENT without ENDEVENT does not nest. The new event is added
                    // to props.history at the top level and replaces the open one as the target
                    // for children.
                    event = new StartEvent2(object, stream.sval);
                    props.history.add(event);
                } else if (stream.sval.equals("ENDEVENT")) {
                    // ENDEVENT takes no words after it; the loop simply reads the next keyword.
                    event = null;
                }
            }
            //skip untill reach either next word or eof
            token = skipToNextWord(stream);
        } //end while

        return token;
    }

    /**
     * Reads id/name word pairs until ENDEDITMETA and sets each object's display name from the
     * unescaped name. Every word other than ENDEDITMETA is taken as an id, so the section must
     * hold only these pairs.
     */
    private static int processEditMeta(StreamTokenizer stream, ObjectProperties props) throws IOException {
        Logger.logMessage("Processing Editor Meta Block");
        //skip till next word
        int token = skipToNextWord(stream);
        while (token != StreamTokenizer.TT_EOF) {
            //get next word or eof
            if (token == StreamTokenizer.TT_WORD) {
                if (stream.sval.equals("ENDEDITMETA")) {
                    //skip till next word or eof
                    token = skipToNextWord(stream);
                    break;
                } else {
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    object.setDisplayName(unescape(stream.sval));
                }
            }
            //skip untill reach either next word or eof
            token = skipToNextWord(stream);
        }
        return token;
    }

    /**
     * Registers scene events with the EventManager until ENDDEFEVENTS. Each keyword is followed by
     * a target object id and a parameter word. The event is built from the parameter and the whole
     * props.properties map, then bound to the target with setObject. Unknown keywords are skipped
     * alone. decodeScene cleared the EventManager before reading, so these add to an empty set.
     */
    private static int processEvents(StreamTokenizer stream, ObjectProperties props) throws IOException {
        Logger.logMessage("Processing Events Block");
        int token = skipToNextWord(stream);
        while (token != StreamTokenizer.TT_EOF) {
            //get next word or eof
            if (token == StreamTokenizer.TT_WORD) {
                if (stream.sval.equals("ENDDEFEVENTS")) {
                    //skip till next word or eof
                    token = skipToNextWord(stream);
                    break;
                } else if (stream.sval.equals("ANIMCHANGE")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new AnimChangeEvent(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("ANIMNHIDE")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new HideAnimation(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("COLLANIM")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new CollapseAnimation(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("COLLBLOCK")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new CollisionBlock(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("COLLCHANGETEMP")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new TempCollisionChangeEvent(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("COLLCOUNTER")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new CollectionCounterEvent(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("COLLPUSH")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new CollisionPushBlock(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("COUNTJUMP")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new CountJump(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("KEYANIM")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new KeyAnimation(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("KEYCHANGETEMP")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new KeyChangeBlock(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("KEYMOVE")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new KeyMoveEvent(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                } else if (stream.sval.equals("KEYFADIN")) {
                    skipToNextWord(stream);
                    SceneObject object = (SceneObject) props.properties.get(stream.sval);
                    skipToNextWord(stream);
                    SceneEvent animation = new FadeInEffect(stream.sval, props.properties);
                    animation.setObject(object);
                    EventManager.getInstance().addEvent(animation);
                }
            }
            //skip untill reach either next word or eof
            token = skipToNextWord(stream);
        }
        return token;
    }

    /**
     * Passes over every token that is not a word, such as ordinary characters like ':'. It returns
     * TT_WORD with the text in stream.sval, or TT_EOF. Many callers ignore the return value and
     * read stream.sval directly, so they rely on a value word being present.
     */
    public static int skipToNextWord(StreamTokenizer stream) throws IOException {
        int token = stream.nextToken();
        while (token != StreamTokenizer.TT_WORD && token != StreamTokenizer.TT_EOF) {
            token = stream.nextToken();
        }
        return token;

    }

    /**
     * Little method to decode first line of each response
     */
    public static ServerResponse parseHeader(String str) throws IOException {
        // Splits the first line on ':' into an integer code and an optional message; the body is
        // everything after the first newline. For example, 200:OK, a newline and then data gives
        // code 200, message OK and body data. Only the second ':' field is kept, so 500:a:b gives
        // message a. A non-numeric code throws NumberFormatException to the caller.
        ServerResponse resp = new ServerResponse();
        // Null or empty input returns a ServerResponse with only its default field values.
        if ((str == null) || (str.length() < 1)) {
            return resp;
        }
        // First line holds the response code and an optional message, separated by ':'
        String ln = new BufferedReader(new StringReader(str)).readLine();
        StringTokenizer stext = new StringTokenizer(ln, ":");
        resp.code = Integer.parseInt(stext.nextToken());
        if (stext.hasMoreTokens()) {
            resp.message = stext.nextToken();
        }
        // Everything after the first line is the body
        resp.body = str.substring(Math.min(ln.length() + 1, str.length()));
        return resp;
    }

    /**
     * Reads alternating key and value words into a map, and a repeated key keeps its last value.
     * Errors are logged, and the pairs read so far are returned.
     */
    public static HashMap parsePairs(Reader data) {
        HashMap resultMap = new HashMap();
        StreamTokenizer stream = new StreamTokenizer(data);
        configureTokenizer(stream);
        try {
            //get next word or eof
            int token = skipToNextWord(stream);
            while (token != StreamTokenizer.TT_EOF) {
                //get next word or eof
                if (token == StreamTokenizer.TT_WORD) {
                    String key = stream.sval;
                    skipToNextWord(stream);
                    resultMap.put(key, stream.sval);
                }
                token = skipToNextWord(stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("decoder 2" + e.getMessage());
        }
        return resultMap;
    }

    /**
     * Builds a DetailScreen from a PAGEINFO title word and fills it from a LISTGADGETS section.
     * PAGEINFO must come first: while the screen is still null, processGadgets ignores the section
     * and its gadget words are scanned and dropped here. Returns null when no PAGEINFO title was
     * read; a second PAGEINFO replaces the screen.
     */
    public static DetailScreen decodePage(Reader page, int layoutType) {
        DetailScreen result = null;
        StreamTokenizer stream = new StreamTokenizer(page);
        configureTokenizer(stream);
        try {
            //get next word or eof
            int token = skipToNextWord(stream);
            while (token != StreamTokenizer.TT_EOF) {
                //get next word or eof
                if (token == StreamTokenizer.TT_WORD) {
                    if (stream.sval.equals("PAGEINFO")) {
                        //skip till next word or eof
                        if (skipToNextWord(stream) == StreamTokenizer.TT_WORD) {
                            result = new DetailScreen(stream.sval);
                            result.setLayoutMode(layoutType);
                        }
                    } else if (stream.sval.equals("LISTGADGETS")) {
                        token = processGadgets(stream, result);
                        // continue keeps the token processGadgets returned, which already stands
                        // after the section. Reading again here would drop that word.
                        continue;
                    }
                }
                //skip till next word or eof
                token = skipToNextWord(stream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("error decoding " + e.getMessage());
        }
        return result;
    }

    /**
     * Collects one panel per known gadget keyword, each built from the word after it, and hands
     * them to screen.setItems in stream order at GADGETSEND. If the stream ends before GADGETSEND,
     * setItems is never called. With a null screen it returns after reading one word and leaves
     * the rest to the caller.
     */
    public static int processGadgets(StreamTokenizer stream, DetailScreen screen) throws IOException {

        int token = skipToNextWord(stream);
        if (screen == null) {
            return token;
        }
        ArrayList list = new ArrayList();
        while (token != StreamTokenizer.TT_EOF) {
            //get next word or eof
            if (token == StreamTokenizer.TT_WORD) {
                if (stream.sval.equals("GADGETSEND")) {
                    FormPanel[] items = (FormPanel[]) list.toArray(new FormPanel[list.size()]);
                    screen.setItems(items);
                    //skip till next word or eof
                    token = skipToNextWord(stream);
                    break;
                } else {
                    if (stream.sval.equals("NEWS")) {
                        skipToNextWord(stream);
                        list.add(new BannerPanel(stream.sval));
                    } else if (stream.sval.equals("BUDDYLIST")) {
                        skipToNextWord(stream);
                        list.add(new SocialHomePage(stream.sval));
                    } else if (stream.sval.equals("LTOPICS")) {
                        skipToNextWord(stream);
                        list.add(new CommunityPage(stream.sval));
                    } else if (stream.sval.equals("STUDIONEWS")) {
                        skipToNextWord(stream);
                        list.add(new NewsScreen(stream.sval));
                    } else if (stream.sval.equals("ACTIONS")) {
                        skipToNextWord(stream);
                        list.add(new EntryDetailScreen(stream.sval));
                    } else if (stream.sval.equals("HIGHLIGHTS")) {
                        skipToNextWord(stream);
                        list.add(new BrowsePanel(stream.sval));
                    }
                }
            }
            //skip till next word or eof
            token = skipToNextWord(stream);
        }
        return token;
    }

    /**
     * Splits on commas and unescapes each part. Null input returns null, an empty string gives an
     * empty list, and empty fields are skipped, so a,,b gives two entries, a and b.
     */
    public static ArrayList splitList(String body) {
        if (body == null) {
            return null;
        }
        StringTokenizer toks = new StringTokenizer(body, ",");
        String entry = "";
        ArrayList list = new ArrayList();
        while (toks.hasMoreTokens()) {
            entry = toks.nextToken();
            list.add(unescape(entry));
        }

        return list;
    }

    /**
     * Returns friend groups as Event objects. Three fixed groups come first, at index 0 Other
     * Friends, 1 Pending List and 2 Invitations, then one group for each name in groups. friends
     * is a comma-separated run of triples: escaped friend name, group code, escaped group name.
     * Code 0 places the friend in Pending List, code 1 in Invitations, and any other code in the
     * group whose name matches. Returns null if either argument is null.
     */
    public static ArrayList buildFriendGroups(String friends, ArrayList groups) {

        if ((groups == null) || (friends == null)) {
            return null;
        }
        ArrayList userGroups = new ArrayList();
        // description holds each group's text at the same index as its Event in userGroups, so
        // indexOf on it finds the Event to fill.
        ArrayList description = new ArrayList();

        Event event = new Event();
        event.type = 2;
        event.text = "Other Friends";
        event.members = new ArrayList();
        description.add(event.text);
        userGroups.add(event);
        event = new Event();
        event.type = 0;
        event.text = "Pending List";
        event.members = new ArrayList();
        description.add(event.text);
        userGroups.add(event);

        event = new Event();
        event.type = 1;
        event.text = "Invitations";
        event.members = new ArrayList();
        description.add(event.text);
        userGroups.add(event);
        for (int c = 0; c < groups.size(); c++) {
            String gEntry = (String) groups.get(c);
            // Other Friends already sits at index 0, so skipping it here keeps a single group of
            // that name.
            if (!gEntry.equals("Other Friends")) {
                event = new Event();
                event.type = 3;
                event.text = gEntry;
                event.members = new ArrayList();
                description.add(event.text);

                userGroups.add(event);
            }
        }
        // now build friends groups
        StringTokenizer friend = new StringTokenizer(friends, ",");
        // mod starts at 1, so the first field of each triple hits case 1, the second case 2 and
        // the third case 0. For example, f1,0,x,f2,3,Work with groups holding Work puts f1 in
        // Pending List and f2 in Work at index 3.
        int mod = 1;
        String fname = "";
        String nname = "";
        int group = 0;
        while (friend.hasMoreTokens()) {
            String entry = null;
            switch (mod % 3) {
                case 0:
                    entry = unescape(friend.nextToken());

                    //if it a pending friend
                    int index = 0;
                    if (group == 0) {

                        //find group with pending
                        index = description.indexOf("Pending List");
                    } else if (group == 1) {

                        index = description.indexOf("Invitations");
                    } else {
                        // A group name missing from description gives -1, and the friend is
                        // dropped.
                        index = description.indexOf(entry);
                    }
                    if ((index != -1) && (index < userGroups.size())) {
                        StringWrapper friendString = new StringWrapper();
                        // fname still holds the name read in case 1 of this triple, so a trailing
                        // name without its other two fields is never placed.
                        friendString.text = fname;
                        ((Event) userGroups.get(index)).members.add(friendString);
                    }
                    break;
                case 1:
                    entry = friend.nextToken();
                    fname = unescape(entry);
                    break;
                case 2:
                    entry = friend.nextToken();
                    // A non-numeric code throws NumberFormatException out of this method.
                    group = new Integer(entry).intValue();
                    break;
            }
            mod++;

        }//end building friend groups
        return userGroups;

    }
}
