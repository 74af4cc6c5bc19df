/*
 * A mutable menu-link bean that gson fills and that parcels itself field by field. The three enums
 * travel through the Parcel as their constant names, with null staying null, and readEnum maps
 * each name back with Enum.valueOf. The nested gson adapters pass each JSON value to enumByName
 * with their enum's prefix. For example, a feed value of "Members" and one of "LINK_TYPE_MEMBERS"
 * both give LINK_TYPE_MEMBERS.
 */
package com.calbeza.component.feeds;

import android.os.Parcel;
import android.os.Parcelable;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.adapter_framework.DisplayOrderedItem;
import com.calbeza.component.enums.LinkPosition;
import com.calbeza.component.enums.LinkSource;
import com.calbeza.component.enums.LinkType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

/**
 * One members-menu link from the core content (menu and regulatory links): its text, icon, url, what
 * it does (type), where it shows (position) and which list it was taken into (source). The gson
 * adapters below read the three enums from their constant names, with or without the
 * LINK_TYPE_/LINK_POSITION_/LINK_SOURCE_ prefix.
 */
public class MenuLink implements Parcelable, AdapterItem, DisplayOrderedItem {

    private String text;
    private String url;
    private String icon;
    private LinkType type;
    private LinkPosition position;
    private LinkSource source;
    private int displayOrder;
    private List<String> features;

    public MenuLink() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a change to one must be
     * mirrored in the other.
     */
    protected MenuLink(Parcel in) {
        text = in.readString();
        url = in.readString();
        icon = in.readString();
        type = readEnum(in, LinkType.class);
        position = readEnum(in, LinkPosition.class);
        source = readEnum(in, LinkSource.class);
        displayOrder = in.readInt();
        features = in.createStringArrayList();
    }

    public static final Creator<MenuLink> CREATOR = new Creator<MenuLink>() {
        @Override
        public MenuLink createFromParcel(Parcel in) {
            return new MenuLink(in);
        }

        @Override
        public MenuLink[] newArray(int size) {
            return new MenuLink[size];
        }
    };

    /**
     * The url to open for a link's url field, or null when the link has none.
     */
    public static String getUrl(String url) {
        // An empty url counts the same as a missing one, so callers only need to check for null.
        return (url == null || url.isEmpty()) ? null : url;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
        out.writeString(url);
        out.writeString(icon);
        // Enums are written by name. A null enum writes a null string, which readEnum turns back
        // into null.
        out.writeString(type == null ? null : type.name());
        out.writeString(position == null ? null : position.name());
        out.writeString(source == null ? null : source.name());
        out.writeInt(displayOrder);
        // A null features list is written as null, and createStringArrayList then returns null.
        out.writeStringList(features);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private static <E extends Enum<E>> E readEnum(Parcel in, Class<E> enumClass) {
        String name = in.readString();
        // Enum.valueOf throws IllegalArgumentException for a name no constant has, so renaming a
        // constant stops any parcel written under the old name from being read.
        return name == null ? null : Enum.valueOf(enumClass, name);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public LinkType getType() {
        return type;
    }

    public void setType(LinkType type) {
        this.type = type;
    }

    public LinkPosition getPosition() {
        return position;
    }

    public void setPosition(LinkPosition position) {
        this.position = position;
    }

    public LinkSource getSource() {
        return source;
    }

    public void setSource(LinkSource source) {
        this.source = source;
    }

    @Override
    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    /**
     * The constant of enumClass named by the JSON string, taken as is or after the prefix; null
     * for a name that matches none.
     */
    static <E extends Enum<E>> E enumByName(JsonElement json, Class<E> enumClass, String prefix) {
        // A JSON null, object or array gives null instead of an exception.
        if (json == null || !json.isJsonPrimitive()) {
            return null;
        }
        String name = json.getAsString();
        // Constants are tried in declaration order, and the first whose name matches wins.
        for (E constant : enumClass.getEnumConstants()) {
            // Case is ignored on both tests. For example, "help" fails the plain test against
            // LINK_TYPE_HELP, but "LINK_TYPE_help" matches.
            if (constant.name().equalsIgnoreCase(name) || constant.name().equalsIgnoreCase(prefix + name)) {
                return constant;
            }
        }
        // A value that matches no constant leaves the field null instead of failing the whole
        // parse.
        return null;
    }

    public static class LinkTypeAdapter implements JsonDeserializer<LinkType> {
        @Override
        public LinkType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // "Help" and "LINK_TYPE_HELP" both give LINK_TYPE_HELP.
            return enumByName(json, LinkType.class, "LINK_TYPE_");
        }
    }

    public static class LinkPositionAdapter implements JsonDeserializer<LinkPosition> {
        @Override
        public LinkPosition deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // "grid" gives LINK_POSITION_GRID through the prefixed test.
            return enumByName(json, LinkPosition.class, "LINK_POSITION_");
        }
    }

    public static class LinkSourceAdapter implements JsonDeserializer<LinkSource> {
        @Override
        public LinkSource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // "members_links" gives LINK_SOURCE_MEMBERS_LINKS through the prefixed test.
            return enumByName(json, LinkSource.class, "LINK_SOURCE_");
        }
    }
}
