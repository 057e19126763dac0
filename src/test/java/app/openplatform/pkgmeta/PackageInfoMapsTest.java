package app.openplatform.pkgmeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.lark.openplatform.packagemanager.metapkg.pkg.PackageEntity;

import org.junit.Test;

import java.util.Map;

public class PackageInfoMapsTest {
    @Test
    public void packageInfoMapHoldsIdentifierAndNameAndIsEmptyWithoutAPackage() {
        Map<String, Object> map = PackageInfoMaps.buildPackageInfoMap(new PackageEntity("cli_1", "pkg-a"));
        assertEquals("cli_1", map.get("identifier"));
        assertEquals("pkg-a", map.get("package_name"));
        assertTrue(PackageInfoMaps.buildPackageInfoMap(null).isEmpty());
    }
}
