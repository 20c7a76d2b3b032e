package com.baidu.beidou.cprounit.ubmcdriver.material.request;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * A request to the material server (UBMC): the material id and version, plus the value fields
 * of the subclass. Two requests are equal when id and version are equal, so a result map keyed
 * by requests can be read with a fresh RequestLite.
 */
public abstract class RequestBaseMaterial {
    private static final Gson GSON = new Gson();

    protected Long mcId;
    protected Integer versionId;

    public RequestBaseMaterial(Long mcId, Integer versionId) {
        this.mcId = mcId;
        this.versionId = versionId;
    }

    public Long getMcId() {
        return mcId;
    }

    public Integer getVersionId() {
        return versionId;
    }

    /**
     * @return the value fields of this material as the material server stores them
     */
    public abstract String tranformToValueString();

    /**
     * The non-null fields of the subclass as a JSON object, without id and version.
     */
    protected JsonObject toValueJson() {
        JsonObject json = GSON.toJsonTree(this).getAsJsonObject();
        json.remove("mcId");
        json.remove("versionId");
        return json;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestBaseMaterial)) {
            return false;
        }
        RequestBaseMaterial other = (RequestBaseMaterial) obj;
        return (mcId == null ? other.mcId == null : mcId.equals(other.mcId))
                && (versionId == null ? other.versionId == null
                        : versionId.equals(other.versionId));
    }

    @Override
    public int hashCode() {
        int hash = mcId == null ? 0 : mcId.hashCode();
        return 31 * hash + (versionId == null ? 0 : versionId.hashCode());
    }
}
