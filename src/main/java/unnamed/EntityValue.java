package unnamed;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

public final class EntityValue implements TextSource {
    public boolean opened;
    public char[] literalChars;
    public String name;
    public String systemId;
    public String notationName;
    public TokenReader reader;
    public boolean standalone;
    public final EntityManager owner;

    public EntityValue(EntityManager entityManager, String value) {
        this.owner = entityManager;
        this.opened = false;
        this.reader = null;
        this.standalone = false;
        this.notationName = null;
        this.systemId = null;
        this.name = null;
        this.literalChars = value.toCharArray();
    }

    public EntityValue(EntityManager entityManager, String entityValue, String systemId) {
        this(entityManager, entityValue, systemId, (String)null);
    }

    public EntityValue(EntityManager entityManager, String entityValue, String systemId, String ndata) {
        this.owner = entityManager;
        this.opened = false;
        this.reader = null;
        this.standalone = false;
        this.name = entityValue;
        this.systemId = systemId;
        this.notationName = ndata;
    }

    public void readNext() throws LoadException, WrappedException, IOException {
        if (this.notationName != null) {
            throw new DataException2("Cannot reference entity; unknown NDATA type '" + this.notationName + "'");
        } else if (this.opened) {
            throw new LoadException();
        } else {
            if (!this.isOpen()) {
                if (EntityManager.handlerOf(this.owner) == null) {
                    this.reader = new StreamParser(new URL(this.systemId).openStream(), true);
                } else {
                    Document source = EntityManager.handlerOf(this.owner).resolveEntity(this.name, this.systemId);
                    if (source == null) {
                        this.reader = new StreamParser(new URL(this.systemId).openStream(), true);
                    } else {
                        Reader charStream = source.getCharacterStream();
                        if (charStream != null) {
                            this.reader = new ReaderParser(charStream, true);
                        } else {
                            InputStream byteStream = source.getByteStream();
                            if (byteStream != null) {
                                this.reader = new StreamParser(byteStream, source.getEncoding(), true);
                            } else {
                                this.reader = new StreamParser(new URL(source.getSystemId()).openStream(), source.getEncoding(), true);
                            }
                        }
                    }
                }

                this.standalone = this.reader.isFlagB();
            }

            this.opened = true;
        }
    }

    public boolean isReady() {
        return this.opened;
    }

    public void close() {
        this.opened = false;
        this.reader = null;
    }

    public String getSourceType() {
        return this.systemId;
    }

    public String getSourceName() {
        return this.name;
    }

    public boolean hasMore() {
        return this.standalone;
    }

    public void setFlag(boolean standalone) {
        this.standalone = standalone;
    }

    public boolean isOpen() {
        return this.systemId == null;
    }

    public boolean isClosed() {
        return this.notationName == null;
    }

    public String getText() {
        return this.reader != null ? this.reader.getTokenExtra() : null;
    }

    public boolean isEmpty() {
        return this.reader != null ? this.reader.isFlagA() : false;
    }

    public String getValue() {
        return this.reader != null ? this.reader.getToken() : null;
    }

    public Reader getReader() {
        return this.isOpen() ? new CharArrayReader(this.literalChars) : this.reader;
    }

    public String getSuffix() {
        return new String(this.literalChars);
    }

    public char[] getChars() {
        return this.literalChars;
    }
}
