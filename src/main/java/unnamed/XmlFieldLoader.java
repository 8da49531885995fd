/*
 * Fills an Element tree from an XML document by reflection: each child tag names a public field of
 * the current object, and its text or nested tags become that field's value. A tag for an Element
 * field or Element array makes a new instance, pushes the parent, field and depth onto three
 * parallel stacks, and makes the new object current. Primitive, String and primitive-array fields
 * gather text in textBuffer, which endElement parses into the field. depth counts open tags inside
 * the current object, and when it returns to zero on an Element field, the stacks pop back to the
 * parent.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Stack;

public class XmlFieldLoader extends NullHandler2 {

    private Element current;     // current object
    private Stack parentStack;   // stack of parent elements
    private Stack fieldStack;    // stack of fields in parent elements
    private Stack indexStack;    // stack of saved depths
    private int depth;           // recursion depth of current element being processed
    private Field currentField;  // current field being processed
    private StringBuffer textBuffer;

    /**
     * Private, so load is the only way in; the root starts as the current object.
     */
    private XmlFieldLoader(Element root) {
        current = root;
        parentStack = new Stack();
        indexStack = new Stack();
        fieldStack = new Stack();
        depth = 0;
        currentField = null;
        textBuffer = null;            // when not null this buffer is accumulating text info for current field
    }

    public static void load(Document doc, Element root) throws WrappedException, IOException {
        // Parse the document with a loader that fills the given root.
        XmlParser parser = new XmlParser();
        // A new loader per call keeps the stacks and depth from leaking between documents.
        parser.setHandler(new XmlFieldLoader(root));
        parser.parse(doc);
    }

    public void startElement(String namespace, String name, String qName, AttributeSet attrs) throws WrappedException {

        // depth is 0 only for the document's first tag, which stands for root itself, so that tag
        // is not matched to a field.
        if (depth > 0) {
            try {
                // process the field represented in the element
                currentField = current.getClass().getField(name);

                if (currentField != null) {
                    if (currentField.getType().isArray()) {
                        // Each tag for an Element array appends one new element, which then
                        // becomes current until its tag closes.
                        if (Element.class.isAssignableFrom(currentField.getType().getComponentType())) {
                            // The component type needs a public no-argument constructor; otherwise
                            // the exception is logged and the tag sets nothing.
                            Element created = (Element) currentField.getType().getComponentType().newInstance();
                            parentStack.push(current);
                            fieldStack.push(currentField);

                            Element[] ne = null;
                            // A null array starts at length 1; otherwise the old items are copied
                            // into an array one longer, so three item tags give length 3.
                            Element[] f = (Element[]) currentField.get(current);
                            if (f == null) {
                                ne = (Element[]) Array.newInstance(currentField.getType().getComponentType(), 1);
                            } else {
                                ne = (Element[]) Array.newInstance(currentField.getType().getComponentType(), f.length + 1);
                                System.arraycopy(f, 0, ne, 0, f.length);
                            }
                            currentField.set(current, ne);
                            current = created;
                            // Storing into the new array after it is set on the field is fine,
                            // because the field holds the same array object.
                            ne[ne.length - 1] = current;
                            // Saves the parent's depth for endElement to restore. depth restarts
                            // at 0, and the increment below makes it 1 for this opening tag.
                            indexStack.push(new Integer(depth));
                            depth = 0;
                        } else {
                            // Primitive and String arrays grow by one slot here, left at its
                            // default of 0, false or null, and endElement writes the parsed text
                            // into that last slot.
                            Class arrayClass = currentField.getType().getComponentType();
                            // Primitive component classes are told apart by their names, such as
                            // "int".
                            if (arrayClass.getName().equals("byte")) {
                                byte[] f = (byte[]) currentField.get(current);
                                byte[] ne = null;
                                if (f == null) {
                                    ne = (byte[]) Array.newInstance(currentField.getType().getComponentType(), 1);
                                } else {
                                    ne = (byte[]) Array.newInstance(currentField.getType().getComponentType(), f.length + 1);
                                    System.arraycopy(f, 0, ne, 0, f.length);
                                }
                                currentField.set(current, ne);
                            } else if (arrayClass.getName().equals("short")) {
                                short[] f = (short[]) currentField.get(current);
                                short[] ne = null;
                                if (f == null) {
                                    ne = (short[]) Array.newInstance(currentField.getType().getComponentType(), 1);
                                } else {
                                    ne = (short[]) Array.newInstance(currentField.getType().getComponentType(), f.length + 1);
                                    System.arraycopy(f, 0, ne, 0, f.length);
                                }
                                currentField.set(current, ne);
                            } else if (arrayClass.getName().equals("int")) {
                                int[] f = (int[]) currentField.get(current);
                                int[] ne = null;
                                if (f == null) {
                                    ne = (int[]) Array.newInstance(currentField.getType().getComponentType(), 1);
                                } else {
                                    ne = (int[]) Array.newInstance(currentField.getType().getComponentType(), f.length + 1);
                                    System.arraycopy(f, 0, ne, 0, f.length);
                                }
                                currentField.set(current, ne);
                            } else if (arrayClass.getName().equals("long")) {
                                long[] f = (long[]) currentField.get(current);
                                long[] ne = null;
                                if (f == null) {
                                    ne = (long[]) Array.newInstance(currentField.getType().getComponentType(), 1);
                                } else {
                                    ne = (long[]) Array.newInstance(currentField.getType().getComponentType(), f.length + 1);
                                    System.arraycopy(f, 0, ne, 0, f.length);
                                }
                                currentField.set(current, ne);
                            } else if (arrayClass.getName().equals("float")) {
                                float[] f = (float[]) currentField.get(current);
                                float[] ne = null;
                                if (f == null) {
                                    ne = (float[]) Array.newInstance(currentField.getType().getComponentType(), 1);
                                } else {
                                    ne = (float[]) Array.newInstance(currentField.getType().getComponentType(), f.length + 1);
                                    System.arraycopy(f, 0, ne, 0, f.length);
                                }
                                currentField.set(current, ne);
                            } else if (arrayClass.getName().equals("double")) {
                                double[] f = (double[]) currentField.get(current);
                                double[] ne = null;
                                if (f == null) {
                                    ne = (double[]) Array.newInstance(currentField.getType().getComponentType(), 1);
                                } else {
                                    ne = (double[]) Array.newInstance(currentField.getType().getComponentType(), f.length + 1);
                                    System.arraycopy(f, 0, ne, 0, f.length);
                                }
                                currentField.set(current, ne);
                            } else if (arrayClass.getName().equals("char")) {
                                char[] f = (char[]) currentField.get(current);
                                char[] ne = null;
                                if (f == null) {
                                    ne = (char[]) Array.newInstance(currentField.getType().getComponentType(), 1);
                                } else {
                                    ne = (char[]) Array.newInstance(currentField.getType().getComponentType(), f.length + 1);
                                    System.arraycopy(f, 0, ne, 0, f.length);
                                }
                                currentField.set(current, ne);
                            } else if (arrayClass.getName().equals("boolean")) {
                                boolean[] f = (boolean[]) currentField.get(current);
                                boolean[] ne = null;
                                if (f == null) {
                                    ne = (boolean[]) Array.newInstance(currentField.getType().getComponentType(), 1);
                                } else {
                                    ne = (boolean[]) Array.newInstance(currentField.getType().getComponentType(), f.length + 1);
                                    System.arraycopy(f, 0, ne, 0, f.length);
                                }
                                currentField.set(current, ne);
                            } else if (arrayClass == String.class) {
                                String[] f = (String[]) currentField.get(current);
                                String[] ne = null;
                                if (f == null) {
                                    ne = (String[]) Array.newInstance(currentField.getType().getComponentType(), 1);
                                } else {
                                    ne = (String[]) Array.newInstance(currentField.getType().getComponentType(), f.length + 1);
                                    System.arraycopy(f, 0, ne, 0, f.length);
                                }
                                currentField.set(current, ne);
                            }
                            // No defaults for object arrays
                            textBuffer = new StringBuffer();
                        }
                    }
                    else
                    {
                        // A single nested Element field gets a fresh instance each time, so a
                        // repeated tag for the same field replaces the earlier object.
                        if (Element.class.isAssignableFrom(currentField.getType())) {
                            Element tempVisualElement = (Element)currentField.getType().newInstance();
                            parentStack.push(current);
                            fieldStack.push(currentField);
                            currentField.set(current, tempVisualElement);
                            current = tempVisualElement;
                            // The same saving and resetting of depth as for array items, so the
                            // pop in endElement is shared.
                            indexStack.push(new Integer(depth));
                            depth = 0;
                        } else {
                            // Primitive types: save into text buffer as string
                            textBuffer = new StringBuffer();
                        }
                    }
                }
            } catch (SecurityException e) {
                // Reflection failures are logged and parsing goes on; depth still increments
                // below.
                Logger.logMessage("Security Exception during reflection: " + e.toString());
            } catch (NoSuchFieldException e) {
            } catch (InstantiationException e) {
                Logger.logMessage("InstantiationException Exception during reflection: " + e.toString());
            } catch (IllegalAccessException e) {
                Logger.logMessage("IllegalAccessException Exception during reflection: " + e.toString());
            }
        }

        // Runs for every tag, matched or not, which pairs it with the decrement in endElement's
        // finally block.
        depth++;
    }

    public void handleCharacters(char[] ch, int start, int length) throws WrappedException {
        // If not in a tag that can contain text, then ignore this text
        if (textBuffer != null) {
            // Chunks are appended, so text split across several calls for one tag is joined before
            // endElement parses it.
            textBuffer.append(ch, start, length);
        }
    }

    public void endElement(String namespace, String name, String qName) throws WrappedException {
        // Set when the innermost open field holds a nested Element, meaning a pop may be due.
        boolean popFlag = false;

        try {
            // If there was text in the buffer, make any needed assignments to the field,
            // and reset the field and buffer.
            if (currentField != null && textBuffer != null) {
                // Primitive fields are matched by type name. Numbers are parsed without trimming,
                // so text " 5" throws NumberFormatException, which is logged and leaves the field
                // unchanged.
                if (currentField.getType().getName().equals("byte")) {
                    currentField.setByte(current, Byte.parseByte(textBuffer.toString()));
                } else if (currentField.getType().getName().equals("short")) {
                    currentField.setShort(current, Short.parseShort(textBuffer.toString()));
                } else if (currentField.getType().getName().equals("int")) {
                    currentField.setInt(current, Integer.parseInt(textBuffer.toString()));
                } else if (currentField.getType().getName().equals("long")) {
                    currentField.setLong(current, Long.parseLong(textBuffer.toString()));
                } else if (currentField.getType().getName().equals("float")) {
                    currentField.setFloat(current, Float.parseFloat(textBuffer.toString()));
                } else if (currentField.getType().getName().equals("double")) {
                    currentField.setDouble(current, Double.parseDouble(textBuffer.toString()));
                } else if (currentField.getType().getName().equals("char")) {
                    // A char field takes the first character of the text.
                    currentField.setChar(current, textBuffer.charAt(0));
                } else if (currentField.getType().getName().equals("boolean")) {
                    // True only for text that parses as the integer 1. "0" and "2" give false,
                    // while "true" throws NumberFormatException, which is logged.
                    currentField.setBoolean(current, Integer.parseInt(textBuffer.toString()) == 1);
                } else if (currentField.getType() == String.class) {
                    // String fields are trimmed, unlike number text and String array items.
                    currentField.set(current, textBuffer.toString().trim());
                } else if (currentField.getType().isArray()) {
                    Class arrayClass = currentField.getType().getComponentType();
                    if (arrayClass.getName().equals("byte")) {
                        byte[] f = (byte[]) currentField.get(current);
                        f[f.length - 1] = Byte.parseByte(textBuffer.toString());
                    } else if (arrayClass.getName().equals("short")) {
                        short[] f = (short[]) currentField.get(current);
                        f[f.length - 1] = Short.parseShort(textBuffer.toString());
                    } else if (arrayClass.getName().equals("int")) {
                        int[] f = (int[]) currentField.get(current);
                        f[f.length - 1] = Integer.parseInt(textBuffer.toString());
                    } else if (arrayClass.getName().equals("long")) {
                        long[] f = (long[]) currentField.get(current);
                        f[f.length - 1] = Long.parseLong(textBuffer.toString());
                    } else if (arrayClass.getName().equals("float")) {
                        float[] f = (float[]) currentField.get(current);
                        f[f.length - 1] = Float.parseFloat(textBuffer.toString());
                    } else if (arrayClass.getName().equals("double")) {
                        double[] f = (double[]) currentField.get(current);
                        f[f.length - 1] = Double.parseDouble(textBuffer.toString());
                    } else if (arrayClass.getName().equals("char")) {
                        char[] f = (char[]) currentField.get(current);
                        f[f.length - 1] = textBuffer.charAt(0);
                    } else if (arrayClass.getName().equals("boolean")) {
                        boolean[] f = (boolean[]) currentField.get(current);
                        f[f.length - 1] = Integer.parseInt(textBuffer.toString()) == 1;
                    } else if (arrayClass == String.class) {
                        String[] f = (String[]) currentField.get(current);
                        // Array items keep the text untrimmed, surrounding whitespace included.
                        f[f.length - 1] = textBuffer.toString();
                    }
                    // No defaults for object arrays
                }
            }
        } catch (NumberFormatException e) {
            Logger.logMessage("XML Exception:" + e.toString());
        } catch (IllegalArgumentException e) {
            Logger.logMessage("XML Exception:" + e.toString());
        } catch (IllegalAccessException e) {
            Logger.logMessage("XML Exception:" + e.toString());
        } catch (StringIndexOutOfBoundsException e) {
            Logger.logMessage("XML Exception:" + e.toString());
        } finally {
            // The reset runs even after a failed parse, so one bad value cannot carry into the
            // next tag.
            currentField = null;
            textBuffer = null;
            depth--;

            // Check if this is the last element in a parent array or object,
            // and if so, pop off the stacks and restore the depth.
            Field field = null;
            // Only the innermost saved field is checked; if it is an Element or an Element array,
            // then current is a nested object.
            if (fieldStack.size() > 0) {
                field = (Field) fieldStack.lastElement();
                if ((field.getType().isArray() && Element.class.isAssignableFrom(field.getType().getComponentType())) ||
                        (!field.getType().isArray() && Element.class.isAssignableFrom(field.getType()))) {
                    popFlag = true;
                }
            }
            // depth reaching 0 means the tag that created current has closed, so the parent, its
            // depth and the field are restored. After a primitive child's end tag, depth is still
            // 1 and nothing is popped.
            if (popFlag && depth == 0) {
                current = (Element) parentStack.pop();
                depth = ((Integer) indexStack.pop()).intValue();
                fieldStack.pop();
            }
        }
    }

}
