package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class EntityManager {
    public static final int GENERAL_ENTITY = 0;
    public static final int PARAMETER_ENTITY = 1;
    private Command handler;
    private Map[] entitiesByKind = new Map[]{new HashMap(), new HashMap()};
    private Map entitiesBySystemId = new HashMap();

    public EntityManager() {
        this((Command)null);
    }

    public EntityManager(Command handler) {
        this.setHandler(handler);
    }

    public void setHandler(Command handler) {
        this.handler = handler;
    }

    public Command getHandler() {
        return this.handler;
    }

    public boolean declareInternal(String entityName, String value, int kind) {
        if (this.entitiesByKind[kind].get(entityName) != null) {
            return false;
        } else {
            this.entitiesByKind[kind].put(entityName, new EntityValue(this, value));
            return true;
        }
    }

    public boolean declareExternal(TextSource context, String entityName, String publicId, String systemId, int kind) throws MalformedURLException {
        if (this.entitiesByKind[kind].get(entityName) != null) {
            return false;
        } else {
            String resolvedUrl = expandUrl(context.getSourceType(), systemId);
            EntityValue entity = new EntityValue(this, publicId, resolvedUrl);
            this.entitiesByKind[kind].put(entityName, entity);
            if (publicId != null && publicId.length() > 0) {
                this.entitiesBySystemId.put(publicId, entity);
            }

            this.entitiesBySystemId.put(resolvedUrl, entity);
            return true;
        }
    }

    public boolean declareUnparsed(TextSource context, String entityName, String publicId, String systemId, String notation, int kind) throws MalformedURLException {
        if (this.entitiesByKind[kind].get(entityName) != null) {
            return false;
        } else {
            this.entitiesByKind[kind].put(entityName, new EntityValue(this, publicId, systemId, notation));
            return true;
        }
    }

    public void clear() {
        this.entitiesByKind[GENERAL_ENTITY].clear();
        this.entitiesByKind[PARAMETER_ENTITY].clear();
        this.entitiesBySystemId.clear();
    }

    public TextSource get2(String entityName, int kind) {
        return (TextSource)this.entitiesByKind[kind].get(entityName);
    }

    public TextSource resolveEntity(TextSource context, String publicId, String systemId) throws MalformedURLException {
        Object unused = null;
        systemId = expandUrl(context.getSourceType(), systemId);
        TextSource existing = (TextSource)this.entitiesBySystemId.get(systemId);
        if (existing != null) {
            return existing;
        } else if (publicId != null && publicId.length() > 0 && (existing = (TextSource)this.entitiesBySystemId.get(publicId)) != null) {
            return existing;
        } else {
            EntityValue entity = new EntityValue(this, publicId, systemId);
            if (publicId != null && publicId.length() > 0) {
                this.entitiesBySystemId.put(publicId, entity);
            }

            this.entitiesBySystemId.put(systemId, entity);
            return entity;
        }
    }

    public static String expandUrl(String base, String relative) throws MalformedURLException {
        URL url;
        if (base != null) {
            url = new URL(new URL(base), relative);
        } else {
            url = new URL(relative);
        }

        return url.toString();
    }

    public static Command handlerOf(EntityManager entity) {
        return entity.handler;
    }
}
