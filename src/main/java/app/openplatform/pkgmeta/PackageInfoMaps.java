/*
 * Builds a string-keyed map holding a package's identifier and name. Each write goes through put,
 * so JsonUtils sees the map before every entry is stored.
 */
package app.openplatform.pkgmeta;

import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageEntity;

import json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PackageInfoMaps {
    // Passes the map to JsonUtils before writing the entry
    public static Object put(HashMap map, Object key, Object value) {
        JsonUtils.onMapPut(null, map);
        // Returns the key's previous value, or null if the key was absent, as HashMap.put does.
        return map.put(key, value);
    }

    public static Map<String, Object> buildPackageInfoMap(PackageEntity packageEntity) {
        HashMap<String, Object> infoMap = new HashMap<>();
        // A null entity gives an empty map rather than null, so callers never have to check for
        // null.
        if (packageEntity != null) {
            put(infoMap, "identifier", packageEntity.getIdentifier());
            put(infoMap, "package_name", packageEntity.getPackageName());
        }
        return infoMap;
    }
}
