// Stand-in for SVGAPlayer's SVGADynamicEntity: runtime replacements for an animation (none are set by the app).
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
