// Stand-in for skin-support's SkinObservable: the source of skin changes (none happen without skin packs).
package skin.support.observe;

/**
 * Holds and notifies no observers, unlike the library's class.
 */
public class SkinObservable {
}
