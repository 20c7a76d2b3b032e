/*
 * Turns UbmcService requests into UbmcDriver calls and the driver's answers back into response
 * objects. Each request becomes a UbmcMaterial that carries its id, its version, a type string
 * derived from its class name and its value JSON. Each answered material becomes the Response
 * class registered for its type, filled by Gson from the value JSON plus id and version. Every
 * public method returns an empty list or map on null or empty input, and also on any
 * RuntimeException from the driver after logging it, so an empty result does not tell failure
 * apart from no data.
 */
package com.baidu.beidou.cprounit.service.impl;

import com.baidu.beidou.cprounit.mcdriver.UbmcDriver;
import com.baidu.beidou.cprounit.mcdriver.bean.UbmcMaterial;
import com.baidu.beidou.cprounit.service.UbmcService;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestBaseMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.request.RequestLite;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseAdmakerMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseBaseMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseGroup;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseIconMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseIconUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseImageUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseLite;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseNichangMaterial;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseSmartUnit;
import com.baidu.beidou.cprounit.ubmcdriver.material.response.ResponseTextUnit;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * UbmcService over UbmcDriver. A request goes as its kind (its class name without "Request" and
 * "WithMediaId"/"WithData"; empty for RequestLite) and tranformToValueString(); an answer comes
 * back as the Response class of its kind, filled from the answered content.
 */
public class UbmcServiceImpl implements UbmcService {

    private static final Log LOG = LogFactory.getLog(UbmcServiceImpl.class);

    /**
     * One shared instance does all the JSON-to-response conversions in toResponse.
     */
    private static final Gson GSON = new Gson();

    /**
     * Keys must equal the type strings that typeOf produces and the server sends back; for
     * example, RequestTextUnit gives "TextUnit", which maps to ResponseTextUnit. Any type not
     * listed here yields a ResponseLite holding only id and version.
     */
    private static final Map<String, Class<? extends ResponseBaseMaterial>> RESPONSE_TYPES =
            new HashMap<String, Class<? extends ResponseBaseMaterial>>();

    static {
        RESPONSE_TYPES.put("TextUnit", ResponseTextUnit.class);
        RESPONSE_TYPES.put("ImageUnit", ResponseImageUnit.class);
        RESPONSE_TYPES.put("IconUnit", ResponseIconUnit.class);
        RESPONSE_TYPES.put("SmartUnit", ResponseSmartUnit.class);
        RESPONSE_TYPES.put("Group", ResponseGroup.class);
        RESPONSE_TYPES.put("IconMaterial", ResponseIconMaterial.class);
        RESPONSE_TYPES.put("AdmakerMaterial", ResponseAdmakerMaterial.class);
        RESPONSE_TYPES.put("NichangMaterial", ResponseNichangMaterial.class);
    }

    private UbmcDriver ubmcDriver;

    @Override
    public List<ResponseBaseMaterial> get(List<RequestBaseMaterial> requests, boolean withData) {
        // Null or empty input never reaches the driver.
        if (requests == null || requests.isEmpty()) {
            return new ArrayList<ResponseBaseMaterial>(0);
        }
        try {
            // The returned list has one entry per answered material, and an entry can be null when
            // a material or its mcId is missing.
            return toResponses(ubmcDriver.get(toMaterials(requests), withData));
        } catch (RuntimeException e) {
            // The exception is logged and swallowed, so the caller only sees an empty list.
            LOG.error("ubmc get failed", e);
            return new ArrayList<ResponseBaseMaterial>(0);
        }
    }

    @Override
    public List<ResponseBaseMaterial> insert(List<RequestBaseMaterial> requests) {
        if (requests == null || requests.isEmpty()) {
            return new ArrayList<ResponseBaseMaterial>(0);
        }
        try {
            return toResponses(ubmcDriver.insert(toMaterials(requests)));
        } catch (RuntimeException e) {
            LOG.error("ubmc insert failed", e);
            return new ArrayList<ResponseBaseMaterial>(0);
        }
    }

    @Override
    public List<ResponseBaseMaterial> update(List<RequestBaseMaterial> requests) {
        if (requests == null || requests.isEmpty()) {
            return new ArrayList<ResponseBaseMaterial>(0);
        }
        try {
            return toResponses(ubmcDriver.update(toMaterials(requests)));
        } catch (RuntimeException e) {
            LOG.error("ubmc update failed", e);
            return new ArrayList<ResponseBaseMaterial>(0);
        }
    }

    @Override
    public List<ResponseBaseMaterial> addVersion(List<RequestBaseMaterial> requests) {
        if (requests == null || requests.isEmpty()) {
            return new ArrayList<ResponseBaseMaterial>(0);
        }
        try {
            return toResponses(ubmcDriver.addVersion(toMaterials(requests)));
        } catch (RuntimeException e) {
            LOG.error("ubmc addVersion failed", e);
            return new ArrayList<ResponseBaseMaterial>(0);
        }
    }

    /**
     * Urls are keyed by request, and request equality uses only mcId and versionId. Two requests
     * with the same id and version therefore share one key, and the later url wins; a fresh
     * RequestLite with that id and version can read the value back.
     */
    @Override
    public Map<RequestBaseMaterial, String> generateMaterUrl(List<RequestBaseMaterial> requests) {
        Map<RequestBaseMaterial, String> result = new HashMap<RequestBaseMaterial, String>();
        if (requests == null || requests.isEmpty()) {
            return result;
        }
        List<String> urls;
        try {
            urls = ubmcDriver.generateUrl(toMaterials(requests));
        } catch (RuntimeException e) {
            LOG.error("ubmc generateUrl failed", e);
            return result;
        }
        if (urls == null) {
            return result;
        }
        // Requests and urls are paired by position, and pairing stops at the shorter list: with 3
        // requests and 2 urls, the third request gets no entry.
        for (int i = 0; i < requests.size() && i < urls.size(); i++) {
            // Null or empty urls are skipped, so a missing key means no url was produced for that
            // request.
            if (!StringUtils.isEmpty(urls.get(i))) {
                result.put(requests.get(i), urls.get(i));
            }
        }
        return result;
    }

    private List<UbmcMaterial> toMaterials(List<RequestBaseMaterial> requests) {
        List<UbmcMaterial> materials = new ArrayList<UbmcMaterial>(requests.size());
        for (RequestBaseMaterial request : requests) {
            // The value string comes from each subclass's own tranformToValueString, which decides
            // how its fields are written, for example base64 for file bytes.
            materials.add(new UbmcMaterial(request.getMcId(), request.getVersionId(), typeOf(request),
                    request.tranformToValueString()));
        }
        return materials;
    }

    /**
     * Derives the type string from the class name. For example, RequestImageUnitWithData becomes
     * ImageUnitWithData after the prefix is cut and ImageUnit after the suffix is removed;
     * RequestGroup becomes Group.
     */
    private static String typeOf(RequestBaseMaterial request) {
        // RequestLite is checked first so that it sends an empty type instead of the string
        // "Lite".
        if (request instanceof RequestLite) {
            return "";
        }
        String name = request.getClass().getSimpleName();
        if (name.startsWith("Request")) {
            name = name.substring("Request".length());
        }
        // replace removes each occurrence anywhere in the name, not only at its end.
        return name.replace("WithMediaId", "").replace("WithData", "");
    }

    private List<ResponseBaseMaterial> toResponses(List<UbmcMaterial> materials) {
        List<ResponseBaseMaterial> responses = new ArrayList<ResponseBaseMaterial>();
        // A null answer from the driver becomes an empty list.
        if (materials == null) {
            return responses;
        }
        for (UbmcMaterial material : materials) {
            // Null entries are kept in the list so that positions still match the materials.
            responses.add(toResponse(material));
        }
        return responses;
    }

    private static ResponseBaseMaterial toResponse(UbmcMaterial material) {
        if (material == null || material.getMcId() == null) {
            return null;
        }
        // A null or unregistered type also falls back to ResponseLite, because the map lookup
        // returns null.
        Class<? extends ResponseBaseMaterial> clazz = RESPONSE_TYPES.get(material.getType());
        if (clazz == null) {
            return new ResponseLite(material.getMcId(), material.getVersionId());
        }
        // A null or empty value gives an empty object. A value that is not a JSON object throws
        // here; that is a RuntimeException, so the public caller catches it and the whole batch
        // comes back empty.
        JsonObject json = StringUtils.isEmpty(material.getValue()) ? new JsonObject()
                : JsonParser.parseString(material.getValue()).getAsJsonObject();
        // Id and version are written after parsing, so they replace any fields of the same name in
        // the value.
        json.addProperty("mcId", material.getMcId());
        json.addProperty("versionId", material.getVersionId());
        // Gson sets fields by name, so the JSON keys must match the field names of the Response
        // class.
        return GSON.fromJson(json, clazz);
    }

    public void setUbmcDriver(UbmcDriver ubmcDriver) {
        this.ubmcDriver = ubmcDriver;
    }
}
