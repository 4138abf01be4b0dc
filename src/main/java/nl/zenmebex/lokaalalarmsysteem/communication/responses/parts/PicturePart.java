/*
 * Holds the three location strings of a user's picture: the path, the thumbnail path and the URL.
 * UserPart creates it only when the user JSON has a "picture" object.
 */
package nl.zenmebex.lokaalalarmsysteem.communication.responses.parts;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.json.JSONObject;

import unnamed.JsonUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PicturePart {
    private String path;
    private String thumbnailPath;
    private String url;

    public PicturePart() {

    }

    /**
     * Each value is read through JsonUtils.optStringOrNull rather than optString, in the same way
     * UserPart reads its strings, so the two classes treat missing keys alike.
     */
    public PicturePart(JSONObject jsonObject) {
        this.path = JsonUtils.optStringOrNull(jsonObject, "path");
        this.thumbnailPath = JsonUtils.optStringOrNull(jsonObject, "thumbnailPath");
        this.url = JsonUtils.optStringOrNull(jsonObject, "url");
    }

    public String getPath() {
        return path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getUrl() {
        return url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
