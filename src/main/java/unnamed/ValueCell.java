/*
 * A button that carries a value object and a free data slot. Every constructor sets value and
 * leaves data null until setData is called.
 */
package unnamed;

public class ValueCell extends ImageButton {
    
    public Object value;
    public Object data;
    
    
    
    /**
     * Label button with a fixed width of 100.
     */
    public ValueCell(String label, Object value) {
        super(0, 0, label, 0, 100);
        this.value = null;
        this.data = null;
        this.value = value;
    }

    public ValueCell(String label, Object value, int width) {
        super(0, 0, label, 0, width);
        this.value = null;
        this.data = null;
        this.value = value;
    }

    
    /**
     * Image button showing the normal or the selected sprite, with no label.
     */
    public ValueCell(Object value, SpriteImage normal, SpriteImage selected) {
        super(0, 0, 0, normal, selected);
        this.value = null;
        this.data = null;
        this.value = value;
    }

    
    public Object getValue() {
        return this.value;
    }
    
    public Object getData() {
        return this.data;
    }
    
    public void setData(Object data) {
        this.data = data;
    }
}
