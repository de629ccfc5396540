// Stand-in for skin-support's SkinCompatManager: no skin packs exist, so the current skin is always the default one ("").
package skin.support;

public class SkinCompatManager {
    private static final SkinCompatManager sInstance = new SkinCompatManager();

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public String getCurSkinName() {
        return "";
    }
}
