/*
 * Holds a named byte array with an encoding tag, and the tag decides whether getContent turns the
 * bytes into an image or returns them as they are.
 */
package unnamed;

public class ContentHolder {

    public static final int UNKNOWN = -1;
    public static final int BASE64 = 0;
    public static final int RAW = 1;

    private String name = null;
    private byte[] data = null;
    /**
     * Defaults to 0, which is BASE64, when the no-arg constructor is used.
     */
    private int encoding;

    public ContentHolder () {
    }

    public ContentHolder (String name, byte[] data, int encoding) {
        this.name = name;
        this.data = data;
        this.encoding = encoding;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getContent() {

        Object result = null;

        // BASE64 passes the bytes to ImageLoader.createImageFromBytes, while RAW, UNKNOWN and any
        // other value return the array itself, including null.
        switch (encoding) {
            case BASE64:
                if (data == null)
                    return null;

                result = ImageLoader.createImageFromBytes(data);
                break;

            default:
                result = data;
        }

        return result;
    }

    public int getEncoding() {
        return encoding;
    }

    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }


}
