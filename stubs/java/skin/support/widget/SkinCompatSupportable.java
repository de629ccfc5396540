// Stand-in for skin-support's SkinCompatSupportable: a view that re-reads its skinnable resources.
package skin.support.widget;

public interface SkinCompatSupportable {

    void applySkin();
}
