// Stand-in for SVGAPlayer's SVGAVideoEntity: a decoded animation (never produced, as decoding is not rebuilt).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
