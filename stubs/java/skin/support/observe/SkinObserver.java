// Stand-in for skin-support's SkinObserver.
package skin.support.observe;

public interface SkinObserver {

    void updateSkin(SkinObservable observable, Object o);
}
