/*
 * Holds a request's descriptive strings and a tag array, made through the nested Builder or looked
 * up by integer code through RequestInfoFactory. The Builder gathers values with chained setters,
 * and build() copies them into a new instance. The fields stay public and writable afterwards, so
 * each getter returns whatever was last assigned to its field, not necessarily what the builder
 * held.
 */
package tracker.api;

import factory.RequestInfoFactory;

public class RequestInfo {
    public String name, label, type, path, title, category, source, description, owner, url;
    public String[] tags;

    private RequestInfo(Builder builder) {
        name = builder.name;
        label = builder.label;
        type = builder.type;
        // The array reference is shared, not copied, so changing an element through the builder or
        // through getTags changes every instance built with that array.
        tags = builder.tags;
        url = builder.url;

        path = builder.path;
        title = builder.title;
        description = builder.description;
        source = builder.source;
        category = builder.category;
        owner = builder.owner;
    }

    /**
     * No caching or checking happens here; any mapping from code to field values lives in the
     * factory.
     */
    public static RequestInfo fromCode(int code) {
        return RequestInfoFactory.create(code);
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getSource() {
        return source;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String[] getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only some fields have setters; description and owner can be set only through their public
     * fields before build(), or they stay null.
     */
    public static class Builder {
        public String name, label, type, source, path, title, category, description, owner;
        public String[] tags;
        public String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Each call makes a new instance from the current values, so one builder can produce
         * several; later setter calls leave earlier instances unchanged, apart from the shared tag
         * array's contents.
         */
        public RequestInfo build() {
            return new RequestInfo(this);
        }

    }
}
